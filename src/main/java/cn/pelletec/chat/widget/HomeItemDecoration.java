/*
 * Offsets the cells of a home grid and looks up each item's type through the adapter. Items of
 * type 0 get the full horizontalSpacing and rightSpacing, and their position is stored in
 * lastSpecialPosition, which persists across calls. Cells after that position, and past the first
 * spanCount, switch to another column split. Because that field is set as a side effect, results
 * depend on the order in which the RecyclerView asks for offsets. Every non-header cell gets
 * spacing as its bottom offset, and headers are skipped.
 */
package cn.pelletec.chat.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelletec.chat.module.home.adapter.HomListAdapter;

import com.dalretec.modellib.data.model.home.BaseMultiItem;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int rightSpacing;
    public int topSpacing;
    public int horizontalSpacing;
    public int spacing;
    public boolean includeEdge;
    public int headerCount;
    public int lastSpecialPosition = -1;
    public HomListAdapter adapter;

    /**
     * @param adapter 首页专用适配器
     * @param spanCount 列数
     * @param spacing  列表项等间距
     */
    public HomeItemDecoration(HomListAdapter adapter, int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.rightSpacing = spacing;
        this.topSpacing = spacing;
        this.horizontalSpacing = spacing;
        this.adapter = adapter;
        this.includeEdge = true;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /**
     *
     * @param adapter 首页专用适配器
     * @param horizontalSpacing 水平间隔
     */
    public HomeItemDecoration(HomListAdapter adapter, int spanCount, int horizontalSpacing, int topSpacing, int rightSpacing, int bottomSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.topSpacing = topSpacing;
        this.rightSpacing = rightSpacing;
        // The spacing field holds the bottom offset for every cell, so this constructor stores
        // bottomSpacing in it and turns includeEdge off.
        this.spacing = bottomSpacing;
        this.includeEdge = false;
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < headerCount) {
            //头部item跳过计算
            return;
        }
        position = position - headerCount;

        int column = position % spanCount;
        int left, right;

        // This needs a type-0 item seen earlier, a position after it and a position strictly
        // greater than spanCount. Otherwise the default split below applies.
        if (lastSpecialPosition > -1 && position > lastSpecialPosition && position > spanCount) {
            if (includeEdge) {
                // With spanCount 2 and spacing 10, columns 0 and 1 get left/right offsets of 5/10
                // and 10/5, the mirror of the default split, which gives 10/5 and 5/10.
                left = horizontalSpacing * (column + 1) / spanCount;
                right = rightSpacing - column * rightSpacing / spanCount;
            } else {
                left = horizontalSpacing - column * horizontalSpacing / spanCount;
                right = (column + 1) * rightSpacing / spanCount;
            }
        } else {
            left = horizontalSpacing - column * horizontalSpacing / spanCount;
            right = (column + 1) * rightSpacing / spanCount;
        }

        if (adapter != null) {
            // The adapter is queried with the header-adjusted position, not the raw adapter
            // position.
            BaseMultiItem item = adapter.getItem(position);
            if (item != null) {
                int itemViewType = item.itemType;
                if (itemViewType == 0) {
                    //此类型item使用完整左右间距，并记录其位置
                    lastSpecialPosition = position;
                    // A type-0 item discards the split computed above and takes both full side
                    // spacings.
                    right = rightSpacing;
                    left = horizontalSpacing;
                }
            }
        }

        outRect.right = right;
        outRect.left = left;
        outRect.bottom = spacing;
    }
}
