// Stand-in for Banner 1.4 (com.youth.banner), written from the app's calls, not the library's code.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that shows one image of its list through the ImageLoader; start() shows the first.
 * A tap on the banner reports the shown position to the OnBannerListener. It does not scroll.
 */
public class Banner extends FrameLayout {

    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<Object>();
    private OnBannerListener bannerListener;
    private ImageView imageView;
    private int current;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setImages(List<?> imageList) {
        images = imageList;
    }

    /**
     * Shows the first image; an empty list shows nothing.
     */
    public void start() {
        current = 0;
        if (images == null || images.isEmpty()) {
            if (imageView != null) {
                removeView(imageView);
                imageView = null;
            }
            return;
        }
        if (imageView == null) {
            imageView = imageLoader.createImageView(getContext());
            addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        imageLoader.displayImage(getContext(), images.get(current), imageView);
    }

    /**
     * Taps on the banner go to this listener with the shown position. A later
     * setOnClickListener on the banner takes the taps over.
     */
    public void setOnBannerListener(OnBannerListener listener) {
        bannerListener = listener;
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerListener != null) {
                    bannerListener.OnBannerClick(current);
                }
            }
        });
    }
}
