/*
 * The banner library calls displayImage once per page, and the path object goes to Glide
 * unchanged, so any source Glide's load accepts works.
 */
package com.norvenia.jiayou.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the banners' pictures (URLs) with Glide.
 */
public class MyMarketImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(path).into(imageView);
    }
}
