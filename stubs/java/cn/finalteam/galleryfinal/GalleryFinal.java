// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), written from the app's calls, not the library's code.
package cn.finalteam.galleryfinal;

import android.os.Environment;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the configuration and picks from the pictures on the phone: the image files in its pictures folder.
 */
public class GalleryFinal {

    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /**
     * Hands back one picture, the first of the pictures folder by name; reports onHanlderFailure only when the
     * folder holds none.
     */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        List<PhotoInfo> photos = pictures(1);
        if (callback == null) {
            return;
        }
        if (photos.isEmpty()) {
            callback.onHanlderFailure(requestCode, "no pictures on the phone");
        } else {
            callback.onHanlderSuccess(requestCode, photos);
        }
    }

    /** The image files of the phone's pictures folder by name, at most max of them. */
    private static List<PhotoInfo> pictures(int max) {
        List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files == null) {
            return photos;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (photos.size() < max && file.isFile() && file.getName().matches("(?i).+\\.(jpe?g|png|gif|bmp|webp)")) {
                PhotoInfo photo = new PhotoInfo();
                photo.setPhotoPath(file.getPath());
                photos.add(photo);
            }
        }
        return photos;
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
