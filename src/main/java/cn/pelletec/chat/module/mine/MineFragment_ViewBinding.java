/*
 * Wires a MineFragment to its layout. The constructor looks up required child views of source by
 * id and stores eleven of them in the fragment's fields. It attaches debounced click listeners
 * that forward to target.onViewClicked for the arrow text, the call switch and nine menu rows.
 * Those eleven listener-carrying views are also kept in private fields here so unbind can detach
 * them later. unbind may be called only once; a second call throws because target has already been
 * cleared.
 */
package cn.pelletec.chat.module.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind uses null here to detect a repeated call.
   */
  private MineFragment target;

  /**
   * Views holding click listeners, kept only so unbind can remove each listener. menuRow2View to
   * menuRow9View hold the views found under menu_router, menu_passroute, ll_diamond, ll_wallet,
   * menu_his_digits, menu_i_guard, menu_me_guard and ll_line1 respectively.
   */
  private View tvArrowRightView;

  private View call_switchView;

  private View menuRow1View;

  private View menuRow2View;

  private View menuRow3View;

  private View menuRow4View;

  private View menuRow5View;

  private View menuRow6View;

  private View menuRow7View;

  private View menuRow8View;

  private View menuRow9View;

  /**
   * Must be called on the UI thread with source as the fragment's inflated root. Each findRequired
   * call throws IllegalStateException quoting the field or method text when the id is absent, so a
   * layout missing any of these views fails here rather than later through a null field.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ll_label = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'll_label'", LinearLayout.class);
    target.tvGuardMeNum = Utils.findRequiredViewAsType(source, R.id.tv_guard_me_num, "field 'tvGuardMeNum'", TextView.class);
    target.tvIGuardNum = Utils.findRequiredViewAsType(source, R.id.tv_i_guard_num, "field 'tvIGuardNum'", TextView.class);
    View view;
    // Found once as a plain View because it serves both as a field and as a click source; castView
    // then checks it is a TextView before assigning the field.
    view = Utils.findRequiredView(source, R.id.tv_arrow_right, "field 'tv_arrow_right' and method 'onViewClicked'");
    target.tv_arrow_right = Utils.castView(view, R.id.tv_arrow_right, "field 'tv_arrow_right'", TextView.class);
    tvArrowRightView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap reaches onViewClicked once. Every listener below passes the clicked
    // view through, so onViewClicked can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.content_rl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'content_rl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.call_switch, "field 'call_switch' and method 'onViewClicked'");
    // call_switch is stored as a plain View, so no type check is made for it.
    target.call_switch = view;
    call_switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound only for clicks; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.menu_row1, "method 'onViewClicked'");
    menuRow1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_router, "method 'onViewClicked'");
    menuRow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_passroute, "method 'onViewClicked'");
    menuRow3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diamond, "method 'onViewClicked'");
    menuRow4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onViewClicked'");
    menuRow5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_his_digits, "method 'onViewClicked'");
    menuRow6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_i_guard, "method 'onViewClicked'");
    menuRow7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_me_guard, "method 'onViewClicked'");
    menuRow8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_line1, "method 'onViewClicked'");
    menuRow9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Because of CallSuper, a subclass overriding unbind must call this so the fragment's fields and
   * these listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target is nulled right after this check, so any later call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the views, so the old view tree is
    // not kept reachable through the fragment.
    target.ivHead = null;
    target.tvName = null;
    target.tv_age = null;
    target.tvVip = null;
    target.tvId = null;
    target.ll_label = null;
    target.tvGuardMeNum = null;
    target.tvIGuardNum = null;
    target.tv_arrow_right = null;
    target.content_rl = null;
    target.call_switch = null;

    // Each listener is removed before the view reference is dropped, since the anonymous listener
    // holds target and would keep the fragment reachable from any view that outlives this binding.
    tvArrowRightView.setOnClickListener(null);
    tvArrowRightView = null;
    call_switchView.setOnClickListener(null);
    call_switchView = null;
    menuRow1View.setOnClickListener(null);
    menuRow1View = null;
    menuRow2View.setOnClickListener(null);
    menuRow2View = null;
    menuRow3View.setOnClickListener(null);
    menuRow3View = null;
    menuRow4View.setOnClickListener(null);
    menuRow4View = null;
    menuRow5View.setOnClickListener(null);
    menuRow5View = null;
    menuRow6View.setOnClickListener(null);
    menuRow6View = null;
    menuRow7View.setOnClickListener(null);
    menuRow7View = null;
    menuRow8View.setOnClickListener(null);
    menuRow8View = null;
    menuRow9View.setOnClickListener(null);
    menuRow9View = null;
  }
}
