/*
 * Plain RecyclerView.ViewHolder subclass that adds nothing; FeedbackHolder and
 * InstantPackageHolderes extend it.
 */
package com.norvenia.jiayou.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseHolder extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }
}
