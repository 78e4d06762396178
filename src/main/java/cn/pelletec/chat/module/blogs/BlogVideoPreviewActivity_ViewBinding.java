/*
 * Connects BlogVideoPreviewActivity to its layout by filling textureView and iv_play. It routes
 * clicks on the video, the play button and the back button to the activity's click method through
 * ButterKnife's debouncing listener. The three views are kept in fields so that unbind can remove
 * their listeners and drop every reference.
 */
package cn.pelletec.chat.module.blogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.widget.MPVideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BlogVideoPreviewActivity_ViewBinding implements Unbinder {
  public BlogVideoPreviewActivity target;

  public View videoView;

  public View playView;

  public View backView;

  @UiThread
  public BlogVideoPreviewActivity_ViewBinding(final BlogVideoPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.videoView, "field 'textureView' and method 'click'");
    // The textureView field is bound to the view with id videoView, the same id that click checks
    // to pause playback.
    target.textureView = Utils.castView(view, R.id.videoView, "field 'textureView'", MPVideoView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'click'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // iv_back has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogVideoPreviewActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textureView = null;
    target.iv_play = null;

    // Removing the listeners keeps later taps from reaching the unbound activity.
    videoView.setOnClickListener(null);
    videoView = null;
    playView.setOnClickListener(null);
    playView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
