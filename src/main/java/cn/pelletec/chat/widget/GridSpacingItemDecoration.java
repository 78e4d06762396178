/*
 * Computes offsets for each cell of a grid RecyclerView, skipping the first headerCount adapter
 * positions and counting columns from the first position after them. With includeEdge, the outer
 * edges get spacing too and every cell gets a bottom gap; without it, gaps appear only between
 * cells.
 */
package cn.pelletec.chat.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int horizontalSpacing;
    public int rightSpacing;
    public int topSpacing;
    public int bottomSpacing;
    public boolean includeEdge;
    public int headerCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.bottomSpacing = spacing;
        this.rightSpacing = spacing;
        this.topSpacing = spacing;
        this.horizontalSpacing = spacing;
        this.includeEdge = includeEdge;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int topSpacing, int rightSpacing, int bottomSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.topSpacing = topSpacing;
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Header positions return without setting outRect. The rest are renumbered from zero, so
        // the first real item lands in column 0.
        if (position < headerCount) {
            //头部item跳过计算
            return;
        }
        position = position - headerCount;

        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3, spacing 12 and both spacings equal, columns 0, 1 and 2 get
            // left/right offsets of 12/4, 8/8 and 4/12, so each inner gap adds up to 12, the same
            // as the outer edges.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * rightSpacing / spanCount;
            // Only the first row gets a top gap here; each later row is spaced by the bottom
            // offset of the row above.
            if (position < spanCount) {
                outRect.top = topSpacing;
            }
            outRect.bottom = bottomSpacing;
        } else {
            // With spanCount 3 and spacing 12, columns 0, 1 and 2 get left/right offsets of 0/8,
            // 4/4 and 8/0, so each inner gap is 12 and the outer edges are 0.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = rightSpacing - (column + 1) * rightSpacing / spanCount;
            // No bottom offset is set in this mode, so every row but the first takes its vertical
            // gap from its own top offset.
            if (position >= spanCount) {
                outRect.top = topSpacing;
            }
        }
    }
}
