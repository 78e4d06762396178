/*
 * Binds Product items to rows of the item_charge_product layout, each showing the name and price
 * as given, and sets up a RecyclerView so that tapping a row passes that product to
 * ActivityNavigator.openSelectChargeWay. attachTo does all of the list setup, so the RecyclerView
 * needs no other layout manager or adapter call.
 */
package com.dalretec.apppublicmodule.module.mine;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Product;

import cn.pelletec.chat.R;
import intent.ActivityNavigator;

/**
 * Rows of the coin and VIP shops: the product's name and price.
 */
public class ProductAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    /**
     * This layout id is inflated for every row, and convert then fills its two text views.
     */
    public ProductAdapter() {
        super(R.layout.item_charge_product);
    }

    /** Shows the products in the list, or the empty text; a product opens the choice of payment. */
    public void attachTo(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        TextView empty = new TextView(list.getContext());
        empty.setText(R.string.charge_products_empty);
        setEmptyView(empty);
        setOnItemClickListener((adapter, view, position) -> {
            Product product = getItem(position);
            // The null check stops a tap that finds no product from opening the payment screen.
            if (product != null) {
                ActivityNavigator.openSelectChargeWay(list.getContext(), product);
            }
        });
        list.setAdapter(this);
    }

    @Override
    public void convert(BaseViewHolder helper, Product item) {
        helper.setText(R.id.tv_product_name, item.name)
                .setText(R.id.tv_product_price, item.price);
    }
}
