// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), written from the app's calls, not the library's code.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What a pick allows: how many photos at most and which are already picked.
 */
public class FunctionConfig {

    private final int mutiSelectMaxSize;
    private final List<PhotoInfo> selected;

    private FunctionConfig(int mutiSelectMaxSize, List<PhotoInfo> selected) {
        this.mutiSelectMaxSize = mutiSelectMaxSize;
        this.selected = selected;
    }

    public static class Builder {

        private int mutiSelectMaxSize;
        private List<PhotoInfo> selected = new ArrayList<PhotoInfo>();

        public Builder setMutiSelectMaxSize(int maxSize) {
            mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setSelected(List<PhotoInfo> photos) {
            selected = photos;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(mutiSelectMaxSize, selected);
        }
    }
}
