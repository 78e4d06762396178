/*
 * Binds one club per row: a rounded avatar, the name, the content text and an unread badge.
 */
package cn.pelletec.chat.module.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.club.ClubListInfo;

import cn.pelletec.chat.R;
import image.ImageLoader;

/**
 * Clubs of the user with the last message and the unread count merged in from recent contacts.
 */
public class ClubListAdapter extends BaseQuickAdapter<ClubListInfo, BaseViewHolder> {

    public ClubListAdapter() {
        super(R.layout.item_club_list);
    }

    @Override
    public void convert(BaseViewHolder helper, ClubListInfo item) {
        // For the badge in the chain below: it is hidden when unread is zero or less, and
        // otherwise it shows the number itself up to 99.
        ImageLoader.loadRoundedImage(item.avatar, helper.getView(R.id.iv_head), 5);
        // Counts above 99 are shown as "99+".
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_unread, item.unread > 99 ? "99+" : String.valueOf(item.unread))
                .setGone(R.id.tv_unread, item.unread > 0);
    }
}
