/*
 * Each layout pass scraps the attached views, then walks the adapter positions in order. It
 * measures each child and places it at a running cursor (x, y). lineHeight holds the tallest child
 * of the current line, so the next line starts just below it. With auto-measure on, RecyclerView
 * takes its wrap_content height from where the last line ends.
 */
package com.norvenia.jiayou.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items out left to right and wraps to a new line when the next item does not fit.
 * Does not scroll; with wrap_content the RecyclerView takes the height of all lines.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first lets getViewForPosition reuse the same views instead of adding a second
        // copy of each on every pass.
        detachAndScrapAttachedViews(recycler);
        // The pre-layout pass is skipped, so no predictive animations run. An empty adapter leaves
        // the list blank.
        if (getItemCount() == 0 || state.isPreLayout()) {
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // This width counts decorations and margins, and so does the height, so the cursor
            // moves by the full space the child takes.
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // The x > left test keeps an item wider than the row on a line of its own instead of
            // leaving an empty line first. Example: left 0, right 300, x 250, width 80 gives 330 >
            // 300, so the item wraps. An item 400 wide at x 0 stays and overflows.
            if (x + width > right && x > left) {
                x = left;
                // The next line starts below the tallest item of the finished line.
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + width, y + height);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
    }
}
