/*
 * Header view that inflates a red-packet detail layout and fills it from one RedPacketDetailUser:
 * avatar image, a sender line built from the nickname, the remark, optional coin text and the
 * description as the total.
 */
package cn.pelletec.chat.module;

import cn.pelletec.chat.R;
import image.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.RedPacketDetailUser;

public class RedPacketDetailHeadView extends BaseFrameView {
    @BindView
    public ImageView iv_head;
    @BindView
    public TextView tv_coin_num;
    @BindView
    public TextView tv_from;
    @BindView
    public TextView tv_remark;
    @BindView
    public TextView tv_total;

    @Override
    public int getViewId() {
        return R.layout.head_red_packet_detail;
    }

    public RedPacketDetailHeadView(@NonNull Context context) {
        super(context);
    }

    /**
     * A null argument leaves all views unchanged. For example, nickname "abc" produces the sender
     * line "[abc]发来红包".
     */
    public void setData(RedPacketDetailUser detailRedPacket) {
        if (detailRedPacket != null) {
            ImageLoader.loadImage(detailRedPacket.avatar, this.iv_head);
            this.tv_from.setText(String.format("[%s]发来红包", detailRedPacket.nickname));
            this.tv_remark.setText(detailRedPacket.remark);
            // The coin text is made visible only when pactext is non-empty; otherwise its
            // visibility is left as it was.
            if (!TextUtils.isEmpty(detailRedPacket.pactext)) {
                this.tv_coin_num.setVisibility(VISIBLE);
                this.tv_coin_num.setText(detailRedPacket.pactext);
            }
            this.tv_total.setText(detailRedPacket.description);
        }
    }
}
