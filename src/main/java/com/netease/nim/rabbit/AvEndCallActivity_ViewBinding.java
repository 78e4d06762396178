/*
 * Connects the view fields of AvEndCallActivity to the views of its layout and sends clicks on
 * five of those views to the activity's single onClick method. The one-argument constructor
 * searches from the activity window's decor view. Each lookup uses ButterKnife's required-view
 * helpers, which throw if the id is missing or the view has the wrong type, and name the field in
 * the message. unbind undoes all of this once: it clears every bound field and detaches the five
 * listeners, and a second call throws.
 */
package com.netease.nim.rabbit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AvEndCallActivity_ViewBinding implements Unbinder {
  /**
   * Set only until unbind runs; it is null afterwards, which is how a repeated unbind is detected.
   */
  private AvEndCallActivity target;

  /**
   * These five view references exist so that unbind can detach the click listeners; the fresh_tv
   * view has no field on the activity, so freshTvView is its only reference.
   */
  private View questionIvView;

  private View receiveSpeedView;

  private View focusView;

  private View backView;

  private View freshTvView;

  @UiThread
  public AvEndCallActivity_ViewBinding(AvEndCallActivity target) {
    // The decor view holds the content layout, so this must run after the activity's layout is
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvEndCallActivity_ViewBinding(final AvEndCallActivity target, View source) {
    this.target = target;

    View view;
    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc1, "field 'tvDesc1'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_desc3, "field 'tvDesc3'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvDesc4 = Utils.findRequiredViewAsType(source, R.id.tv_desc4, "field 'tvDesc4'", TextView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.ivAnchorHead = Utils.findRequiredViewAsType(source, R.id.iv_anchor_head, "field 'ivAnchorHead'", ImageView.class);
    // Clickable views are found once as a plain View, so the same reference can be cast into the
    // activity field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.question_iv, "field 'question_iv' and method 'onClick'");
    target.question_iv = Utils.castView(view, R.id.question_iv, "field 'question_iv'", ImageView.class);
    questionIvView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onClick once; the clicked view is passed on so that onClick can
    // tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.reward_tv = Utils.findRequiredViewAsType(source, R.id.reward_tv, "field 'reward_tv'", TextView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_receive_speed, "field 'tv_receive_speed' and method 'onClick'");
    target.tv_receive_speed = Utils.castView(view, R.id.tv_receive_speed, "field 'tv_receive_speed'", TextView.class);
    receiveSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llAnchorInfo = Utils.findRequiredViewAsType(source, R.id.ll_anchor_info, "field 'llAnchorInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_focus, "field 'btnFocus' and method 'onClick'");
    target.btnFocus = Utils.castView(view, R.id.btn_focus, "field 'btnFocus'", Button.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottomTitle = Utils.findRequiredViewAsType(source, R.id.ll_bottom_title, "field 'llBottomTitle'", LinearLayout.class);
    target.rvDef = Utils.findRequiredViewAsType(source, R.id.rv_def, "field 'rvDef'", RecyclerView.class);
    // data_gl and fresh_ll are bound as plain View, so no type cast is checked and a view of any
    // type with that id is accepted.
    target.data_gl = Utils.findRequiredView(source, R.id.data_gl, "field 'data_gl'");
    target.fresh_ll = Utils.findRequiredView(source, R.id.fresh_ll, "field 'fresh_ll'");
    target.flagLayout = Utils.findRequiredViewAsType(source, R.id.flag_layout, "field 'flagLayout'", LinearLayout.class);
    // fresh_tv only gets the click handler; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.fresh_tv, "method 'onClick'");
    freshTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvEndCallActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails fast and does not touch
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc1 = null;
    target.tvTitle1 = null;
    target.tvDesc2 = null;
    target.tvTitle2 = null;
    target.tvDesc3 = null;
    target.tvTitle3 = null;
    target.tvDesc4 = null;
    target.tvTitle4 = null;
    target.ivAnchorHead = null;
    target.question_iv = null;
    target.tvNick = null;
    target.reward_tv = null;
    target.llLabel = null;
    target.tv_age = null;
    target.tvUserId = null;
    target.tv_speed = null;
    target.tv_receive_speed = null;
    target.llAnchorInfo = null;
    target.btnFocus = null;
    target.btnBack = null;
    target.llBottomTitle = null;
    target.rvDef = null;
    target.data_gl = null;
    target.fresh_ll = null;
    target.flagLayout = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity after the bindings are cleared.
    questionIvView.setOnClickListener(null);
    questionIvView = null;
    receiveSpeedView.setOnClickListener(null);
    receiveSpeedView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    backView.setOnClickListener(null);
    backView = null;
    freshTvView.setOnClickListener(null);
    freshTvView = null;
  }
}
