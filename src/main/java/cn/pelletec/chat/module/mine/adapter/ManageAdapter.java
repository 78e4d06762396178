/*
 * Fills one cell of the album grid per Plist. It loads the picture without rounding, or shows the
 * add icon for an empty src, and makes the photo view clickable.
 */
package cn.pelletec.chat.module.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Plist;

import cn.pelletec.chat.R;
import image.ImageLoader;

/**
 * Album management grid. A slot without a picture shows the add icon; the screen decides from
 * the item whether a tap adds or opens the photo.
 */
public class ManageAdapter extends BaseQuickAdapter<Plist, BaseViewHolder> {

    public ManageAdapter() {
        super(R.layout.item_manage_photo);
    }

    @Override
    public void convert(BaseViewHolder helper, Plist item) {
        ImageView photo = helper.getView(R.id.iv_photo);
        if (TextUtils.isEmpty(item.realmGet$src())) {
            photo.setImageResource(R.mipmap.icon_add);
        } else {
            ImageLoader.loadImage(item.realmGet$src(), photo);
        }
        // Taps on the photo are registered as child clicks, which reach the child-click listener
        // that the screen sets on the adapter.
        helper.addOnClickListener(R.id.iv_photo);
    }
}
