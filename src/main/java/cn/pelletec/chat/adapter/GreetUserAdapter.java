/*
 * Binds greeting-candidate users into square grid cells showing avatar, nickname and a check icon
 * whose taps go to the adapter's child-click listener.
 */
package cn.pelletec.chat.adapter;

import image.ImageLoader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.dalretec.modellib.data.model.GreetUserInfo;

import utils.DensityUtils;

public class GreetUserAdapter extends BaseQuickAdapter<GreetUserInfo, BaseViewHolder> {
    public int itemWidth;

    public GreetUserAdapter() {
        super(R.layout.item_greet_user);
        // The cell side is the screen width minus 130dp, split three ways with integer division:
        // on a 1080px screen at density 3, (1080 - 390) / 3 gives 230px.
        this.itemWidth = (DensityUtils.screenWidth - DensityUtils.dp2px(130f)) / 3;
    }

    @Override
    public void convert(BaseViewHolder helper, GreetUserInfo item) {
        // Items without greetUser leave the cell blank, so a recycled row shows none of its old
        // content.
        helper.itemView.setVisibility(item == null || item.greetUser == null ? View.INVISIBLE : View.VISIBLE);
        if (item == null || item.greetUser == null) {
            return;
        }
        ImageView ivHead = helper.getView(R.id.iv_head);
        View vgAll = helper.getView(R.id.vg_all);

        ViewGroup.LayoutParams layoutParams = vgAll.getLayoutParams();
        // Width and height both take itemWidth, which keeps each cell square.
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;

        ImageLoader.loadImage(item.greetUser.avatar, ivHead);

        // A true unChecked shows the unchecked drawable, so false means the user is selected.
        helper.setText(R.id.tv_nick, item.greetUser.nickname)
                .addOnClickListener(R.id.iv_check)
                .setImageResource(R.id.iv_check, item.unChecked ? R.drawable.ic_greet_user_unchecked : R.drawable.ic_greet_user_checked);

    }
}
