/*
 * Shows a friend's gifts in a three-column grid with a FriendInfoView header above them. The
 * constructor inflates the layout and sets up the list; callers then push data through setGifts
 * and setUserInfo. Both update the shared header, and setGifts also replaces the grid's data.
 */
package cn.pelletec.chat.module.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.MyGift;
import com.dalretec.modellib.data.model.UserInfo;

import java.util.List;

public class FriendGiftView extends FrameLayout {
    public FriendInfoView infoView;
    public MyGiftListAdapter adapter;
    public RecyclerView giftList;

    public FriendGiftView(@NonNull Activity context) {
        super(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        View root = inflate.inflate(R.layout.view_friend_gift, this);
        giftList = root.findViewById(R.id.pull_recycler_view);
        // Bottom padding together with setClipToPadding(false) lets the last row scroll up past
        // the padded strip instead of being clipped by it.
        giftList.setPadding(0, 0, 0, this.getResources().getDimensionPixelSize(R.dimen.friend_gift_list_padding_bottom));
        giftList.setClipToPadding(false);
        giftList.setLayoutManager(new GridLayoutManager(context, 3));
        this.adapter = new MyGiftListAdapter();
        giftList.setAdapter(this.adapter);
        infoView = new FriendInfoView(context);
        // The info view is added as an adapter header, so it scrolls along with the gift grid.
        adapter.addHeaderView(infoView);
    }

    public void setGifts(List<MyGift> gifts) {
        // The header shows the summed num of all gifts, not the number of entries: nums 2 and 3
        // give 5, formatted as 共5个. A null list throws in the loop.
        int sum = 0;
        for (MyGift gift : gifts) {
            sum += gift.num;
        }
        infoView.setGiftSum(String.format("共%s个", sum));
        adapter.setNewData(gifts);
    }

    public void setUserInfo(UserInfo userInfo, boolean isMe) {
        infoView.bindUserInfo(userInfo, isMe);
    }
}
