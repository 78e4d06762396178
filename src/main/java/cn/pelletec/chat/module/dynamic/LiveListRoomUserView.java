/*
 * Shows up to five host avatars in a row of head ImageViews, taken from the layout that getViewId
 * hands to BaseFrameView. setHeads first hides every head, then fills and shows one head per list
 * entry in order, up to the number of heads. A missing host or an empty avatar gets a default
 * drawable. Any other avatar is loaded from its URL with a white border. A null or empty list
 * changes nothing.
 */
package cn.pelletec.chat.module.dynamic;

import image.BorderTransform;
import image.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindViews;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.live.LiveListHostInfo;

import java.util.List;

public class LiveListRoomUserView extends BaseFrameView {

    @BindViews({R.id.iv_head1, R.id.iv_head2, R.id.iv_head3, R.id.iv_head4, R.id.iv_head5})
    public List<ImageView> heads;

    public LiveListRoomUserView(@NonNull Context context) {
        super(context);
    }

    public LiveListRoomUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveListRoomUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * BaseFrameView builds this view from the layout id returned here.
     */
    @Override
    public int getViewId() {
        return R.layout.view_live_list_room_user;
    }


    public void setHeads(List<LiveListHostInfo> list) {
        // Returning early leaves the heads from an earlier call as they were.
        if (list == null || list.isEmpty()) return;
        for (int i = 0; i < heads.size(); i++) {
            // INVISIBLE rather than GONE keeps each slot's space, so the shown heads stay in their
            // positions.
            heads.get(i).setVisibility(INVISIBLE);
        }
        // Example: a list of 3 shows heads 0 to 2 and leaves 3 and 4 hidden; a list of 7 fills all
        // five and ignores the rest.
        for (int i = 0; i < list.size() && i < heads.size(); i++) {
            LiveListHostInfo user = list.get(i);
            // A null entry or empty avatar shows the default drawable; otherwise the avatar URL is
            // loaded through a BorderTransform given 1 and the white color.
            if (user == null || TextUtils.isEmpty(user.avatar))
                ImageLoader.loadResource(R.drawable.ic_live_room_user_default, heads.get(i));
            else
                ImageLoader.load(user.avatar, heads.get(i),
                        new BorderTransform(getContext(), 1, ContextCompat.getColor(getContext(), R.color.white)));
            heads.get(i).setVisibility(VISIBLE);
        }
    }
}
