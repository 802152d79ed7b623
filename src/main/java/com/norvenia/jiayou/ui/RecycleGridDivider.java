/*
 * RecyclerView decoration that spaces the cells of a grid. getItemOffsets gives every cell below
 * the first row a top gap of space. It splits the horizontal gap into half-space insets on inner
 * sides only, so the outer columns touch the grid edges. onDraw adds nothing to the base drawing.
 */
package com.norvenia.jiayou.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义 Gridview的 item 分割线
 */
public class
RecycleGridDivider extends RecyclerView.ItemDecoration {
    private int space;
    private Paint mPaint;
    private int color;

    public RecycleGridDivider(){
        // With the default space of 1, hspacing is 1 / 2 = 0 in integer math, so cells get only a
        // 1-pixel top gap.
        this(1);
    }
    public RecycleGridDivider(int space, int color) {
        this.space = space;
        this.color = color;
        initPaint();
    }

    public RecycleGridDivider(int space) {
        this(space,0x00000000);
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(space);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The layout manager must be a GridLayoutManager, or this cast throws ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        parent.getChildCount();
        int hspacing = space / 2;
        int vspacing = space;

        int position = parent.getChildAdapterPosition(view);
        int column;
        // Column is position modulo span count, so each item is taken to fill one span. With space
        // 10 and 3 spans, column 0 gets right 5, column 1 gets left and right 5, and column 2 gets
        // left 5, leaving 10 between neighbours.
        if (position < spanCount) {
            column = position % spanCount;
            if (column == 0) {
                //第一列左边没有相邻的itemview
                outRect.set(0, 0, hspacing, 0);
            } else if (column == spanCount - 1) {
                //最后一列
                outRect.set(hspacing, 0, 0, 0);
            } else {
                outRect.set(hspacing, 0, hspacing, 0);
            }
        } else {
            column = position % spanCount;
            if (column == 0) {
                outRect.set(0, vspacing, hspacing, 0);
            } else if (column == spanCount - 1) {
                outRect.set(hspacing, vspacing, 0, 0);
            } else {
                outRect.set(hspacing, vspacing, hspacing, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
