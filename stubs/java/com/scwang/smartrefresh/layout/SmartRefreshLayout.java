// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from the app's calls, not the library's code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A plain container that lays out its child and keeps the refresh / load-more state. No header
 * or footer: autoRefresh() or a pull down starts a refresh, a pull up at the end loads more.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /**
     * Starts a refresh at once: the listener gets this layout. Does nothing while refresh is
     * disabled.
     */
    public void autoRefresh() {
        if (!enableRefresh) {
            return;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * The pulls: a drag down a fifth of the height with the content at its top refreshes, a drag
     * up as far with the content at its end loads more (while enabled).
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && getChildCount() > 0) {
            float pull = ev.getY() - downY;
            View content = getChildAt(0);
            if (pull > getHeight() / 5f && !content.canScrollVertically(-1)) {
                autoRefresh();
            } else if (-pull > getHeight() / 5f && enableLoadMore && loadMoreListener != null
                    && !content.canScrollVertically(1)) {
                loadMoreListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void finishRefresh() {
        refreshing = false;
    }

    /**
     * Starts a load-more at once, as pulling up at the end does: the listener gets this layout.
     * Does nothing while load-more is disabled.
     */
    public boolean autoLoadMore() {
        if (!enableLoadMore || loadMoreListener == null) {
            return false;
        }
        loadMoreListener.onLoadMore(this);
        return true;
    }

    /**
     * A load-more ends at once here, so there is nothing to end.
     */
    public void finishLoadMore() {
    }
}
