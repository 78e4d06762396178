/*
 * Binds each red-packet recipient to a row of nickname, claim time, coin amount and avatar,
 * marking the optimal claim with the iv_best badge.
 */
package cn.pelletec.chat.adapter;

import image.ImageLoader;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.dalretec.modellib.data.model.RedPacketDetailUser;

public class RedPacketDetailAdapter extends BaseQuickAdapter<RedPacketDetailUser, BaseViewHolder> {

    public RedPacketDetailAdapter() {
        super(R.layout.item_red_packet_detail);
    }

    @Override
    public void convert(BaseViewHolder helper, RedPacketDetailUser item) {

        // setGone(id, true) makes the view visible, so the iv_best badge appears only when
        // isoptimal is 1 and is gone otherwise.
        helper.setText(R.id.tv_nick, item.nickname)
                .setGone(R.id.iv_best, item.isoptimal == 1)
                .setText(R.id.tv_time, item.updatetime)
                .setText(R.id.tv_num, item.goldnum);
        // Logs the adapter position at error level on every bind.
        Log.e("covert", "pos = " + helper.getAdapterPosition());

        ImageView view = helper.getView(R.id.iv_head);

        ImageLoader.loadAvatar(item.avatar, view);

    }
}
