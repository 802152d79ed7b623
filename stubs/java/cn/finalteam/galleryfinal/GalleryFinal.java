// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), written from the app's calls, not the library's code.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Keeps the configuration. There is no gallery here: opening one reports a failure.
 */
public class GalleryFinal {

    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /**
     * Reports onHanlderFailure at once with the request code, since no gallery can open.
     */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        if (callback != null) {
            callback.onHanlderFailure(requestCode, "no gallery available");
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
