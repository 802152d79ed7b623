/*
 * Single click callback that receives the clicked View.
 */
package com.norvenia.jiayou.common;

import android.view.View;

public interface RecyclerViewItemClickListener {

    void onItemClick(View v);

}
