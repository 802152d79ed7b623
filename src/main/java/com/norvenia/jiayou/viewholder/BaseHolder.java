/*
 * Minimal RecyclerView.ViewHolder subclass that the holders here extend; it only passes the item
 * view up.
 */
package com.norvenia.jiayou.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 基类
 */

public class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }
}
