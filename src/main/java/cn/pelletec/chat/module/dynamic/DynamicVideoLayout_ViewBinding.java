/*
 * Binds videoView and iv_play into a DynamicVideoLayout, and routes clicks on both views to its
 * onClick through ButterKnife's debouncing listeners. Each lookup is required, so a missing id or
 * a wrong view type makes construction throw. The two bound views are also kept in viewSource and
 * viewSource1. That way unbind can remove their click listeners as well as null the layout's
 * fields.
 */
package cn.pelletec.chat.module.dynamic;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.pelletec.chat.module.dynamic.wxplayer.WxPlayer;

import com.netease.yunxin.nertc.nertcvideocall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DynamicVideoLayout_ViewBinding implements Unbinder {
  public DynamicVideoLayout target;

  /**
   * Kept only so unbind can detach the click listener from the video view.
   */
  public View viewSource;

  /**
   * Kept only so unbind can detach the click listener from the play overlay.
   */
  public View viewSource1;

  @UiThread
  public DynamicVideoLayout_ViewBinding(final DynamicVideoLayout target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView' and method 'onClick'");
    target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", WxPlayer.class);
    viewSource = view;
    // The debouncing listener ignores a click that comes before ButterKnife re-enables clicks
    // after the previous one, which keeps rapid taps from toggling twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicVideoLayout target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.iv_play = null;

    // Removing the listeners drops the views' references to the target through the anonymous
    // listeners.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
