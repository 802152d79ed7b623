/*
 * Extends ViewPager so that lifting a finger over a neighbouring page makes that page current. On
 * ACTION_UP, dispatchTouchEvent asks viewOfClickOnScreen for the child under the finger, turns
 * that child's offset into a page index and calls setCurrentItem if it differs. Every event still
 * goes on to the ViewPager, so swiping and child clicks work as usual.
 */
package com.norvenia.jiayou.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ClipViewPager extends ViewPager {
    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View targetView = viewOfClickOnScreen(ev);//获取点击坐标处的view
            // Example: current item 2, page width 300 and margin 20, with the child's left edge
            // 320 past the scrolled position. Then 320 / 320 rounds to 1, giving index 3.
            if (targetView != null) {
                // Pages are added and removed as the pager moves, so the child index is no page
                // number: the page is counted from the current one, a page and its margin a step.
                int indexView = getCurrentItem() + Math.round((float) (targetView.getLeft() - getScrollX() - getPaddingLeft())
                        / (targetView.getWidth() + getPageMargin()));//获取该view在viewpager中的位置
                int currentItem = getCurrentItem();
                if (currentItem != indexView) {
                    setCurrentItem(indexView);
                    return super.dispatchTouchEvent(ev);
                } else {
                    return super.dispatchTouchEvent(ev);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //根据手指的坐标返回被点击的view
    private View viewOfClickOnScreen(MotionEvent ev) {
        // The first child whose left and right screen edges strictly enclose the touch x wins, and
        // the vertical bounds are the pager's own top and bottom. Returns null when no child
        // matches.
        int childCount = getChildCount();
        int[] location = new int[2];
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.getLocationOnScreen(location);
            int minX = location[0];
            int minY = getTop();
            int maxX = location[0] + child.getWidth();
            int maxY = getBottom();
            float x = ev.getX();
            float y = ev.getY();
            if (x > minX && x < maxX && y > minY && y < maxY) {
                return child;
            }
        }
        return null;
    }

}
