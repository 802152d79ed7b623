// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), written from the app's calls, not the library's code.
package cn.finalteam.galleryfinal;

import java.io.Serializable;

/**
 * The image loader handed to CoreConfig. There is no gallery screen here, so nothing is asked
 * of it.
 */
public interface ImageLoader extends Serializable {
}
