/*
 * Base for dialogs. onCreate applies the no-title style with getDialogStyle() and passes the
 * arguments to parseBundle. onCreateView inflates getLayoutID() and binds views, onViewCreated
 * calls init(), and onStart sizes and places the window. Subclasses override the getters to change
 * width, height, gravity and outside-touch cancel, and the binding is released in onDestroyView.
 */
package com.pingan.baselibs.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import utils.DensityUtils;

/**
 * A dialog built from getLayoutID(): arguments go to parseBundle(), views are bound, then init()
 * runs. Size, gravity, theme and outside-touch cancel come from the overridable getters; the
 * result goes to the listener set with setResultListener().
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Set by setResultListener. Nothing here calls it, so subclasses decide when a result is
     * delivered.
     */
    public ResultListener resultListener;
    /**
     * Becomes true once onDismiss has run and is never reset here.
     */
    public boolean dismissed;
    public Unbinder unbinder;

    public interface ResultListener {
        void onDialogResult(int requestCode, Intent data);
    }

    public interface DialogResultListener extends ResultListener {
    }

    public interface OnDialogResultListener extends ResultListener {
    }

    public abstract int getLayoutID();

    public abstract void init();

    /**
     * Returns this so the call can be chained before the dialog is shown.
     */
    public BaseDialogFragment setResultListener(ResultListener listener) {
        this.resultListener = listener;
        return this;
    }

    /**
     * Receives getArguments(), which is null when no arguments were set, so overrides must handle
     * null.
     */
    public void parseBundle(Bundle bundle) {
    }

    public int getDialogWidth() {
        // Screen width less 60dp, which leaves 30dp on each side when the dialog is centred.
        return DensityUtils.screenWidth - DensityUtils.dp2px(60);
    }

    public int getDiaLogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public boolean cancelOutside() {
        return true;
    }

    /**
     * A dialog theme, or 0 for the default.
     */
    public int getDialogStyle() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the title bar, and a theme of 0 keeps the fragment's default
        // theme.
        setStyle(STYLE_NO_TITLE, getDialogStyle());
        parseBundle(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        // Binding happens here, before onViewCreated calls init(), so bound view fields are ready
        // inside init().
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog; in that case no window
        // setup is done.
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(cancelOutside());
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background means only the inflated layout's own background is
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(getDialogWidth(), getDiaLogHeight());
            window.setGravity(getGravity());
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissed = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinds and clears the binder so bound fields do not hold on to the destroyed views.
            // A recreated view is bound again in onCreateView.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
