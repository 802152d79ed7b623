/*
 * Glide loading for GalleryFinal: each call decodes the photo file at the given path and resizes
 * it to width by height. The default drawable shows while it loads and if it fails.
 */
package com.norvenia.jiayou.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * GalleryFinal's image loader: shows local photo files with Glide, at the size asked for.
 */
public class GlideImageLoader implements ImageLoader {

    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        Glide.with(activity)
                .load(new File(path))
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * Does nothing, so clearing the cache through this loader frees no memory.
     */
    public void clearMemoryCache() {
    }
}
