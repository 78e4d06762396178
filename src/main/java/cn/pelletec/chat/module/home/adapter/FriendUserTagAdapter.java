/*
 * Shows each profile tag string as one chip by setting its text in item_friend_user_tag, with no
 * other logic.
 */
package cn.pelletec.chat.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.pelletec.chat.R;

/**
 * The profile's user tags, one text chip each.
 */
public class FriendUserTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FriendUserTagAdapter() {
        super(R.layout.item_friend_user_tag);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag, item);
    }
}
