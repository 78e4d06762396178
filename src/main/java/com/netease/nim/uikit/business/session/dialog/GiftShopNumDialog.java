/*
 * Lists the fixed counts plus a final "other" row at the bottom of the screen. A row click reports
 * through resultListener and then dismisses. onDismiss reports a plain close only when no row was
 * picked, so the caller gets at most one result.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.pingan.baselibs.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import cn.pelletec.chat.R;
import utils.DensityUtils;

/**
 * Picks how many of a gift to send. Result 2 with extra "data": the count, or -1 for "other"
 * (the caller then asks for a number); result 1 when closed without a choice.
 */
public class GiftShopNumDialog extends BaseDialogFragment {
    /**
     * A list position indexes straight into this array, and the "other" row sits at NUMS.length.
     * For example, position 2 gives 66 and position 6 gives -1.
     */
    private static final int[] NUMS = {1, 10, 66, 188, 520, 1314};
    private boolean chosen;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_gift_shop_num;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogWidth() {
        return DensityUtils.DIALOG_WIDTH;
    }

    @Override
    public void init() {
        List<String> items = new ArrayList<>();
        for (int num : NUMS) {
            items.add(String.valueOf(num));
        }
        items.add("其他数量");
        ListView list = getView().findViewById(R.id.lv_gift_num);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Must be set before dismiss(), because dismissing leads to onDismiss, which reads it
            // to skip the close result.
            chosen = true;
            if (resultListener != null) {
                resultListener.onDialogResult(2, new Intent().putExtra("data", position < NUMS.length ? NUMS[position] : -1));
            }
            dismiss();
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reached by back, an outside touch or any other dismissal without a row click.
        if (!chosen && resultListener != null) {
            resultListener.onDialogResult(1, new Intent());
        }
    }
}
