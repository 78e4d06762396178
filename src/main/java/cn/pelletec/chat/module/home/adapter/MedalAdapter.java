/*
 * Binds each MedalModel of a profile into item_medal, loading the icon from its icon URL and
 * showing its name, with no selection or click handling.
 */
package cn.pelletec.chat.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.MedalModel;

import cn.pelletec.chat.R;
import image.ImageLoader;

/**
 * Medal grid of a profile: icon and name.
 */
public class MedalAdapter extends BaseQuickAdapter<MedalModel, BaseViewHolder> {

    public MedalAdapter() {
        super(R.layout.item_medal);
    }

    @Override
    public void convert(BaseViewHolder helper, MedalModel item) {
        ImageLoader.loadImage(item.icon, helper.getView(R.id.iv_medal));
        helper.setText(R.id.tv_medal_name, item.name);
    }
}
