package com.norvenia.jiayou.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView that draws thin light grey lines between its cells.
 */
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
        // Lines are drawn after the children so they sit on top of them.
        super.dispatchDraw(canvas);
        View localView = getChildAt(0);
        //没有子view时无需画线
        if (localView == null) {
            return;
        }
        //得到画每个item之间的线的列数
        int mColumnSize = getWidth() / localView.getWidth();
        //得到childview的个数
        int i = getChildCount();
        View localView2;
        Paint localPaint;
        int j;
        localPaint = new Paint();
        localPaint.setStyle(Paint.Style.STROKE);
        localPaint.setColor(Color.parseColor("#E4E4E4"));
        for (j = 0; j < i; j = 1 + j) {
            localView2 = getChildAt(j);
            // The last cell of each row gets only a bottom line, so no vertical line is drawn on
            // the grid's right edge. Cells in an incomplete last row get only a right line. With 7
            // children in 3 columns, i - i % 3 = 6, so only the 7th cell counts as last-row.
            if ((j + 1) % mColumnSize == 0) {
                //画最右一列底部的线
                canvas.drawLine(localView2.getLeft(), localView2.getBottom(),
                        localView2.getRight(),
                        localView2.getBottom(), localPaint);
            } else if ((j + 1) > i - i % mColumnSize) {
                //画最底部一行的列间竖线
                canvas.drawLine(localView2.getRight(), localView2.getTop(),
                        localView2.getRight(),
                        localView2.getBottom(), localPaint);
            } else {
                //其它列间及行间的线
                canvas.drawLine(localView2.getRight(), localView2.getTop(),
                        localView2.getRight(),
                        localView2.getBottom(), localPaint);
                canvas.drawLine(localView2.getLeft(), localView2.getBottom(),
                        localView2.getRight(),
                        localView2.getBottom(), localPaint);
            }
        }

        // Fills the empty slots of a short last row with vertical lines. With 7 children in 3
        // columns, it draws 2 lines, at the last cell's right edge and one cell width further.
        if (i % mColumnSize != 0) {
            View lastView = getChildAt(i - 1);
            for (int k = 0; k < mColumnSize - (i % mColumnSize); k++) {
                canvas.drawLine(lastView.getRight() + lastView.getWidth() * k, lastView.getTop(),
                        lastView.getRight() + lastView.getWidth() * k,
                        lastView.getBottom(), localPaint);
            }
        }
    }

}
