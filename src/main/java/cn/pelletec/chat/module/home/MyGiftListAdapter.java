/*
 * Fills a gift list. Each row loads the gift image and shows "name X num", with the count part in
 * red.
 */
package cn.pelletec.chat.module.home;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.MyGift;

import image.ImageLoader;

public class MyGiftListAdapter extends BaseQuickAdapter<MyGift, BaseViewHolder> {
    public MyGiftListAdapter() {
        super(R.layout.item_my_gift);
    }

    @Override
    public void convert(BaseViewHolder helper, MyGift item) {
        ImageView imageView = helper.getView(R.id.iv_gift);
        ImageLoader.loadImage(item.image, imageView);
        // Example: name "Rose" and num 3 give "Rose X 3". The span runs from index 4, the length
        // of the name, to 8, so " X 3" turns red.
        String name = String.format("%s X %s", item.name,item.num);
        SpannableString string = new SpannableString(name);
        string.setSpan(new ForegroundColorSpan(Color.RED), item.name.length(), name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_name, string);
    }
}
