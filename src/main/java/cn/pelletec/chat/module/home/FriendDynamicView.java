package cn.pelletec.chat.module.home;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * Holds rvDynamic, which FriendDynamicView_ViewBinding fills.
 */
public class FriendDynamicView extends FrameLayout {
    @BindView(2131297701)
    public RecyclerView rvDynamic;

    protected FriendDynamicView() {
        super(null);
    }
}
