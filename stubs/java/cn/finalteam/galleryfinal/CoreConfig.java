// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), written from the app's calls, not the library's code.
package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * The gallery's global settings, handed to GalleryFinal.init.
 */
public class CoreConfig {

    /**
     * These values are kept but never read in this stub, while the library's gallery draws
     * thumbnails with the image loader and styles itself from the theme.
     */
    private final Context context;
    private final ImageLoader imageLoader;
    private final ThemeConfig themeConfig;
    private final FunctionConfig functionConfig;
    private final boolean noAnimation;

    private CoreConfig(Builder builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        themeConfig = builder.themeConfig;
        functionConfig = builder.functionConfig;
        noAnimation = builder.noAnimation;
    }

    public static class Builder {

        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;
        private boolean noAnimation;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig config) {
            functionConfig = config;
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimcation) {
            noAnimation = noAnimcation;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
