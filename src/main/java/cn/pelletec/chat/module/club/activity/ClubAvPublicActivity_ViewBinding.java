/*
 * Binds ClubAvPublicActivity's view fields and click handling to a layout root, in the same way as
 * the private club screen but with notice views added and no bottom_rl field. The constructor
 * finds each required view by id, casts it into the activity's field, and gives six views
 * debouncing listeners that all call the activity's click method. Those six views are also stored
 * here so unbind can detach their listeners. unbind nulls every bound field and listener and may
 * run only once; a second call throws IllegalStateException.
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

public class ClubAvPublicActivity_ViewBinding implements Unbinder {
  public ClubAvPublicActivity target;

  /**
   * Stored only so unbind can clear the tv_add_notice listener; the numbered names are used as
   * they stand.
   */
  public View view2131298024;

  /**
   * Stored only so unbind can clear the tv_notice listener.
   */
  public View view2131298166;

  public View view2131297636;

  public View view2131298122;

  public View view2131298201;

  public View view2131297660;

  @UiThread
  public ClubAvPublicActivity_ViewBinding(final ClubAvPublicActivity target, View source) {
    this.target = target;

    View view;
    // tv_add_notice and tv_notice are both fields and click sources, so each view is cast into the
    // activity and also given a listener; findRequiredView throws if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_add_notice, "field 'tv_add_notice' and method 'click'");
    target.tv_add_notice = Utils.castView(view, R.id.tv_add_notice, "field 'tv_add_notice'", TextView.class);
    view2131298024 = view;
    // Debouncing drops a second click that arrives before the first has been handled, so click
    // runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tv_notice' and method 'click'");
    target.tv_notice = Utils.castView(view, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    view2131298166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_apply is bound exactly as on the private club screen: field plus click.
    view = Utils.findRequiredView(source, R.id.rl_apply, "field 'rl_apply' and method 'click'");
    target.rl_apply = Utils.castView(view, R.id.rl_apply, "field 'rl_apply'", RelativeLayout.class);
    view2131297636 = view;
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
    // rlRoot stays an untyped View; it, container and iv_close take their ids from the
    // com.netease.nim.demo R class rather than the imported one.
    target.rlRoot = Utils.findRequiredView(source, com.netease.nim.demo.R.id.rlRoot, "field 'rlRoot'");
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'messageListView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.message_activity_list_view_container, "field 'container'", ViewGroup.class);
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'inputPanel'", ClubInputPanel.class);
    target.globalAnimView = Utils.findRequiredViewAsType(source, R.id.global_anim_view, "field 'globalAnimView'", GlobalAnimView.class);
    // The remaining three views are bound only for clicks and have no activity field; click must
    // tell all six sources apart by the view it receives.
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
    ClubAvPublicActivity target = this.target;
    // A null target means unbind already ran, so the call fails instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to the constructor needs a
    // matching line in this list.
    target.tv_add_notice = null;
    target.tv_notice = null;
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

    // Detaching listeners removes the views' references back to the activity after it is gone.
    view2131298024.setOnClickListener(null);
    view2131298024 = null;
    view2131298166.setOnClickListener(null);
    view2131298166 = null;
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
