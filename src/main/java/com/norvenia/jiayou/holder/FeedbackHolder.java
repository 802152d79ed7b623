/*
 * Shows a local image file in a row whose height is one sixth of the display width.
 */
package com.norvenia.jiayou.holder;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.util.DensityUtil;

import java.io.File;

public class FeedbackHolder extends BaseHolder {


    ImageView imageView;

    public FeedbackHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void initdata(String path) {
        // Rebuilds the layout params from the current ones as FrameLayout params, which keeps the
        // existing width.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemView.getLayoutParams());
        // On a display 1080 pixels wide the row becomes 180 pixels tall.
        layoutParams.height = DensityUtil.getDisplyaMetrics(itemView.getContext()).widthPixels / 6;
        itemView.setLayoutParams(layoutParams);
        itemView.requestLayout();
        Log.e("TAG", "width = " + layoutParams.width + " height =  " + layoutParams.height);
        // path is treated as a filesystem path and wrapped as a file Uri.
        imageView.setImageURI(Uri.fromFile(new File(path)));
    }
}
