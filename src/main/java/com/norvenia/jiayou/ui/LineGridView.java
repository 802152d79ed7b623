/*
 * Draws light grey divider lines over a GridView after its children are drawn. dispatchDraw takes
 * the column count as the grid width divided by the first child's width, so every cell is taken to
 * be that wide. It then walks the attached children in order and gives each a right line, a bottom
 * line or both, depending on its place in the grid. A final pass adds right lines for the empty
 * slots after the last cell of an incomplete last row.
 */
package com.norvenia.jiayou.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class LineGridView extends GridView{


    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View firstChild = getChildAt(0);
        //没有子view时无需画线
        if (firstChild == null) {
            return;
        }
        //得到画每个item之间的线的列数
        int columnSize = getWidth() / firstChild.getWidth();
        //得到childview的个数
        int childCount = getChildCount();
        View child;
        Paint paint;
        int j;
        // A new stroke paint is made on every draw pass; only its colour is set beyond the style.
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#E4E4E4"));
        for (j = 0; j < childCount; j = 1 + j) {
            child = getChildAt(j);
            // The last cell of each row gets only a bottom line, so no vertical line is drawn on
            // the grid's right edge. Cells in an incomplete last row get only a right line. With 7
            // children in 3 columns, 7 - 7 % 3 = 6, so only the 7th cell counts as last-row.
            if ((j + 1) % columnSize == 0) {
                //画最右一列底部的线
                canvas.drawLine(child.getLeft(), child.getBottom(),
                        child.getRight(),
                        child.getBottom(), paint);
            } else if ((j + 1) > childCount - childCount % columnSize) {
                //画最底部一行的列间竖线
                canvas.drawLine(child.getRight(), child.getTop(),
                        child.getRight(),
                        child.getBottom(), paint);
            } else {
                //其它列间及行间的线
                canvas.drawLine(child.getRight(), child.getTop(),
                        child.getRight(),
                        child.getBottom(), paint);
                canvas.drawLine(child.getLeft(), child.getBottom(),
                        child.getRight(),
                        child.getBottom(), paint);
            }
        }

        // Fills the gaps of an incomplete last row. With 7 children in 3 columns, 7 % 3 = 1, so k
        // runs over 0 and 1. Lines go at the last cell's right edge and one cell width further,
        // which are the two remaining column boundaries, and the grid's right edge stays bare as
        // in full rows.
        if (childCount % columnSize != 0) {
            View lastView = getChildAt(childCount - 1);
            for (int k = 0; k < columnSize - (childCount % columnSize); k++) {
                canvas.drawLine(lastView.getRight() + lastView.getWidth() * k, lastView.getTop(),
                        lastView.getRight() + lastView.getWidth() * k,
                        lastView.getBottom(), paint);
            }
        }
    }

}
