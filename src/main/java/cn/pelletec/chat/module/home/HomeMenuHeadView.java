/*
 * A menu header with two entries: one opens a fixed web page in the in-app browser, the other
 * starts a fast video call. BaseFrameView builds the view from getViewId(), and init() wires both
 * entries to this view's onClick.
 */
package cn.pelletec.chat.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFrameView;

import intent.ActivityNavigator;
import util.ClickUtils;

public class HomeMenuHeadView extends BaseFrameView implements View.OnClickListener {

    public HomeMenuHeadView(@NonNull Context context) {
        super(context);
    }

    public HomeMenuHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMenuHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.head_home_menu;
    }

    @Override
    public void init() {
        super.init();
        // Both entries share this listener, so onClick tells them apart by view id.
        findViewById(R.id.tv_superstar).setOnClickListener(this);
        findViewById(R.id.tv_app_call).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click that ClickUtils judges to come too soon after the previous one is dropped before
        // any navigation.
        if (ClickUtils.isFastClick()){
            return;
        }
        if(v.getId() == R.id.tv_superstar){
            // Opens the fixed top-users page with no title and a true flag.
            ActivityNavigator.openBrowserSimple(getContext(), "https://chat.example/user/topusers.php", null, true);
        }
        if(v.getId() == R.id.tv_app_call){
            // Starts a fast video call with no target arguments.
            ActivityNavigator.openFastVideoCall(getContext(), null, null);
        }
    }
}
