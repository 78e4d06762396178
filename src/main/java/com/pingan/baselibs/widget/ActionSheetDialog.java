/*
 * Builds a dialog anchored at the bottom, entirely in code. init() creates the root column, an
 * inner column for items, a cancel row and the dialog window. addSheetItem appends rows that close
 * the sheet and report their position, and show() displays it. init() must be called before
 * addSheetItem or show, because both use the dialog and the item layout it creates.
 */
package com.pingan.baselibs.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.DensityUtils;

/**
 * A bottom sheet of item rows and a cancel row; a tapped item closes the sheet and reports its
 * 1-based position.
 */
public class ActionSheetDialog {
    public final Activity activity;
    public Dialog dialog;
    /**
     * Holds only item rows, so its child count gives the position of the next item.
     */
    public LinearLayout itemsLayout;

    public enum SheetItemColor {
        Black(Color.BLACK);

        public final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Activity activity) {
        this.activity = activity;
    }

    public ActionSheetDialog init() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFEFEFF4);
        itemsLayout = new LinearLayout(activity);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemsLayout);
        // The cancel row sits in the root below itemsLayout, so items added later still appear
        // above it. Its 8dp top margin separates it from the items.
        TextView cancel = row("取消", Color.BLACK);
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = DensityUtils.dp2px(activity, 8);
        // The lambda reads the dialog field when tapped, and the field is set a few lines below,
        // before any tap can happen.
        cancel.setOnClickListener(v -> dialog.dismiss());
        root.addView(cancel);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Tapping outside the sheet closes it without calling any item listener.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            // The window is full width, as tall as its content, and sits at the bottom of the
            // screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Positions are 1-based because the count is taken before this row is added, so the first
        // item is 1 and the second is 2.
        final int which = itemsLayout.getChildCount() + 1;
        TextView item = row(text, color.color);
        ((LinearLayout.LayoutParams) item.getLayoutParams()).bottomMargin = 1;
        item.setOnClickListener(v -> {
            // The sheet closes first and the listener then gets the position; a null listener just
            // closes the sheet.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        itemsLayout.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView row(String text, int color) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(activity, 50)));
        return row;
    }
}
