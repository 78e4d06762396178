/*
 * Frame view holding a RecyclerView field that a binding fills from the rv_dynamic id.
 */
package cn.pelletec.chat.module.home;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.pelletec.chat.R;

public class FriendDynamicView extends FrameLayout {
    @BindView(R.id.rv_dynamic)
    public RecyclerView rvDynamic;

    protected FriendDynamicView() {
        super(null);
    }
}
