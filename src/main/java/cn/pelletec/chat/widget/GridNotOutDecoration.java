/*
 * Spaces grid cells only between one another, never on the outer edges: a cell gets a right gap
 * unless it sits in the last column, and a top gap unless it is in the first row.
 */
package cn.pelletec.chat.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 必需指定列数
 * 只用 spacing 统一各间距
 */
public class GridNotOutDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int rightSpacing;
    public int topSpacing;
    public int bottomSpacing;
    public int spacing;

    public GridNotOutDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.rightSpacing = spacing;
        this.topSpacing = spacing;
        this.bottomSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int column = itemPosition % spanCount;
        // With spanCount 3, position 5 is column 2, the last one, so its right offset is 0; since
        // 5 is not below 3, it gets topSpacing above it.
        outRect.right = (column == spanCount - 1) ? 0 : rightSpacing;
        outRect.top = itemPosition < spanCount ? 0 : topSpacing;
    }
}
