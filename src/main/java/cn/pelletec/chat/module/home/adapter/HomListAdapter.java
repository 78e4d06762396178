/*
 * Binds the home feed's two row kinds and routes their clicks to the owning NewFriendListFragment.
 * Tip rows only register their info labels as child clicks. User rows fill the card, hide the
 * player and tag it with the video URL, and wire the greet button to the fragment's presenter.
 * setFragment must run before rows are clicked, since item clicks, child clicks and greeting all
 * go through the fragment.
 */
package cn.pelletec.chat.module.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.home.BaseMultiItem;
import com.pingan.baselibs.widget.MPVideoView;

import java.util.List;

import cn.pelletec.chat.R;
import cn.pelletec.chat.module.home.NewFriendListFragment;
import image.ImageLoader;

/**
 * Home feed. Type 0 is a full-width tip row whose two info labels open the fragment's tip popups;
 * type 1 is a user card with avatar, nickname, age, call price, greet button and a muted inline
 * video that HomeSingleRecyclerHelper plays from the player's tag.
 */
public class HomListAdapter extends BaseMultiItemQuickAdapter<BaseMultiItem, BaseViewHolder> {
    public NewFriendListFragment fragment;

    public HomListAdapter(List<BaseMultiItem> data) {
        super(data);
        addItemType(0, R.layout.item_home_tips);
        addItemType(1, R.layout.item_home_friend);
    }

    /**
     * The fragment's item and child listeners are registered here.
     */
    public void setFragment(NewFriendListFragment fragment) {
        this.fragment = fragment;
        // Both listeners are held by the fragment, so clicks reach it only after this call.
        setOnItemClickListener(fragment.itemClickListener);
        setOnItemChildClickListener(fragment.itemChildClickListener);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseMultiItem item) {
        if (item.getItemType() == 0) {
            helper.addOnClickListener(R.id.tv_like_info).addOnClickListener(R.id.tv_fatigue_info);
            return;
        }
        Friend friend = item.item;
        if (friend == null) {
            // A user-type item with no Friend binds nothing.
            return;
        }
        ImageLoader.loadRoundedImage(friend.realmGet$avatar(), helper.getView(R.id.iv_head), 5);
        // Read once at bind time. The click handler uses this captured value, so after a greet the
        // button changes only when the row is bound again.
        boolean greeted = "1".equals(friend.realmGet$index_say_hello());
        helper.setText(R.id.tv_nick, friend.realmGet$nickname())
                .setText(R.id.tv_age, String.valueOf(friend.realmGet$age()))
                .setBackgroundRes(R.id.tv_age, friend.realmGet$gender() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age)
                .setText(R.id.tv_price, friend.realmGet$videoRateText());

        // The player starts hidden; HomeSingleRecyclerHelper shows it when it plays the tagged URL.
        MPVideoView videoView = helper.getView(R.id.videoView);
        videoView.setTag(friend.realmGet$avatar_video());
        videoView.setVisibility(View.GONE);

        View greet = helper.getView(R.id.iv_greet);
        // The selected state marks a user who has already been greeted.
        greet.setSelected(greeted);
        greet.setOnClickListener(v -> {
            // The position sent is the data index, which onSayHelloResult passes back to getItem.
            int position = helper.getAdapterPosition() - getHeaderLayoutCount();
            // No request is sent for a user already greeted, before the fragment and its presenter
            // exist, or from a holder no longer in the list, where an adapter position of -1
            // yields a negative index.
            if (!greeted && fragment != null && fragment.presenter != null && position >= 0) {
                fragment.presenter.sayHello(friend.realmGet$userid(), position);
            }
        });
    }
}
