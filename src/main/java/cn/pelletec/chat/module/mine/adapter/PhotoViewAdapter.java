/*
 * Binds each album item's picture into a full-page image view, and lets the screen drop a page by
 * its data index.
 */
package cn.pelletec.chat.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Plist;

import cn.pelletec.chat.R;
import image.ImageLoader;

/**
 * One full-screen page per album photo.
 */
public class PhotoViewAdapter extends BaseQuickAdapter<Plist, BaseViewHolder> {

    public PhotoViewAdapter() {
        super(R.layout.item_photo_view);
    }

    @Override
    public void convert(BaseViewHolder helper, Plist item) {
        ImageLoader.loadImage(item.realmGet$src(), helper.getView(R.id.iv_photo));
    }

    /**
     * Drops the page at the given data index.
     */
    public void remove(int position) {
        // An out-of-range index is ignored. Otherwise the adapter position adds the header count:
        // for example, index 2 with one header notifies position 3.
        if (position < 0 || position >= getData().size()) {
            return;
        }
        getData().remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
    }
}
