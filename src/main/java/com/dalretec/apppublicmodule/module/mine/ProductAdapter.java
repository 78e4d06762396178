package com.dalretec.apppublicmodule.module.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Product;

import cn.pelletec.chat.R;

/**
 * Rows of the coin and VIP shops: the product's name and price.
 */
public class ProductAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public ProductAdapter() {
        super(R.layout.item_charge_product);
    }

    @Override
    public void convert(BaseViewHolder helper, Product item) {
        helper.setText(R.id.tv_product_name, item.name)
                .setText(R.id.tv_product_price, item.price);
    }
}
