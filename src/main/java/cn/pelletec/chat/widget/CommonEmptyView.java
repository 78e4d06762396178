package cn.pelletec.chat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import cn.pelletec.chat.R;

public class CommonEmptyView extends FrameLayout {

    public TextView tvEmpty;
    public Button   btnOption;

    public CommonEmptyView(@NonNull Context context) {
        super(context);
        setupView(context, null, 0, null, null);
    }

    /**
     * Inflates the layout into this view itself, in place of any earlier copy, so the fields point
     * at the only copy. The tip, icon and button are applied only when given; otherwise the
     * layout's defaults stay.
     */
    public final void setupView(@NonNull Context context, String tip, @DrawableRes int iconId, final String btnName, final OnClickListener btnListener) {
        removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.common_empty_layout, this);
        tvEmpty = view.findViewById(R.id.tv_empty);
        btnOption = view.findViewById(R.id.btn_option);

        if (!TextUtils.isEmpty(tip)) {
            tvEmpty.setText(tip);
        }
        if (iconId != 0) {
            // The icon is drawn above the text. An iconId of 0 means no icon.
            tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
        }
        // The button is shown only when both a listener and a non-empty name are given.
        if (btnListener != null && !TextUtils.isEmpty(btnName)) {
            btnOption.setOnClickListener(btnListener);
            btnOption.setText(btnName);
            btnOption.setVisibility(VISIBLE);
        }
    }

    public Button getBtnOption() {
        return btnOption;
    }

    public TextView getTvEmpty() {
        return tvEmpty;
    }
}
