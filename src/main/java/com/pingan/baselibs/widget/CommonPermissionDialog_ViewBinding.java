/*
 * Connects the four view fields of CommonPermissionDialog to views found by id in the inflated
 * layout, and clears them again on unbind. The lookups are optional, so a missing id leaves its
 * field null instead of throwing.
 */
package com.pingan.baselibs.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pingan.baselibs.R$id;

import butterknife.internal.Utils;

public class CommonPermissionDialog_ViewBinding implements Unbinder {
  public CommonPermissionDialog target;

  @UiThread
  public CommonPermissionDialog_ViewBinding(CommonPermissionDialog target, View source) {
    this.target = target;

    target.title_tv = Utils.findOptionalViewAsType(source, R$id.title_tv, "field 'title_tv'", TextView.class);
    target.content_tv = Utils.findOptionalViewAsType(source, R$id.content_tv, "field 'content_tv'", TextView.class);
    target.btn_tv = Utils.findOptionalViewAsType(source, R$id.btn_tv, "field 'btn_tv'", Button.class);
    target.cancel_tv = Utils.findOptionalViewAsType(source, R$id.cancel_tv, "field 'cancel_tv'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPermissionDialog target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.content_tv = null;
    target.btn_tv = null;
    target.cancel_tv = null;
  }
}
