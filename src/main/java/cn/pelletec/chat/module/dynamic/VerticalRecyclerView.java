/*
 * A plain RecyclerView subclass with the two standard view constructors, so it can be inflated
 * from layouts; it adds no behaviour of its own.
 */
package cn.pelletec.chat.module.dynamic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView used for the paged photo and post lists.
 */
public class VerticalRecyclerView extends RecyclerView {

    public VerticalRecyclerView(Context context) {
        super(context);
    }

    public VerticalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
