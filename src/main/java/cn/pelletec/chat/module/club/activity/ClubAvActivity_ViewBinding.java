/*
 * Binds ClubAvActivity's view fields and click handling to a layout root. The constructor looks up
 * each required view by id, casts it into the activity's matching field, and routes four clickable
 * views to the activity's click method through debouncing listeners. The four clickable views are
 * also kept in fields here so unbind can detach their listeners later. unbind nulls every bound
 * field and listener and works only once; a second call throws IllegalStateException.
 */
package cn.pelletec.chat.module.club.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import cn.pelletec.chat.module.club.ClubInputPanel;

import com.netease.nim.uikit.rabbit.GlobalAnimView;
import com.netease.yunxin.nertc.nertcvideocall.R;

public class ClubAvActivity_ViewBinding implements Unbinder {
  public ClubAvActivity target;

  /**
   * Each of these view fields holds one clickable view only so unbind can remove its listener; the
   * number in the name is used as it stands.
   */
  public View view2131297636;

  public View view2131298122;

  public View view2131298201;

  public View view2131297660;

  @UiThread
  public ClubAvActivity_ViewBinding(final ClubAvActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, with the quoted text naming what was
    // being bound; rl_apply is both a field and a click source, so the same view is cast and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.rl_apply, "field 'rl_apply' and method 'click'");
    target.rl_apply = Utils.castView(view, R.id.rl_apply, "field 'rl_apply'", RelativeLayout.class);
    view2131297636 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_manager_tips = Utils.findRequiredViewAsType(source, R.id.tv_manager_tips, "field 'tv_manager_tips'", TextView.class);
    target.iv_host = Utils.findRequiredViewAsType(source, R.id.iv_host, "field 'iv_host'", ImageView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    // rlRoot is kept as a plain View with no cast; it, container and iv_close take their ids from
    // the com.netease.nim.demo R class, while the others use the imported R.
    target.rlRoot = Utils.findRequiredView(source, com.netease.nim.demo.R.id.rlRoot, "field 'rlRoot'");
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'messageListView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.message_activity_list_view_container, "field 'container'", ViewGroup.class);
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'inputPanel'", ClubInputPanel.class);
    target.globalAnimView = Utils.findRequiredViewAsType(source, R.id.global_anim_view, "field 'globalAnimView'", GlobalAnimView.class);
    target.bottom_rl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottom_rl'", ViewGroup.class);
    // tv_club_av_click, iv_close and rl_club_av_click are bound only for clicks and have no
    // activity field; all three share the same click method, which tells them apart by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.tv_club_av_click, "method 'click'");
    view2131298122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, com.netease.nim.demo.R.id.iv_close, "method 'click'");
    view2131298201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_club_av_click, "method 'click'");
    view2131297660 = view;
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
    ClubAvActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_apply = null;
    target.tv_manager_tips = null;
    target.iv_host = null;
    target.tv_level = null;
    target.iv_level = null;
    target.rlRoot = null;
    target.messageListView = null;
    target.container = null;
    target.inputPanel = null;
    target.globalAnimView = null;
    target.bottom_rl = null;

    // Listeners are removed so the views no longer hold a reference back to the activity through
    // the click callbacks.
    view2131297636.setOnClickListener(null);
    view2131297636 = null;
    view2131298122.setOnClickListener(null);
    view2131298122 = null;
    view2131298201.setOnClickListener(null);
    view2131298201 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;
  }
}
