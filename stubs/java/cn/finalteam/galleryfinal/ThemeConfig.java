// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), written from the app's calls, not the library's code.
package cn.finalteam.galleryfinal;

/**
 * The gallery's look; the app sets nothing in it.
 */
public class ThemeConfig {

    private ThemeConfig() {
    }

    public static class Builder {

        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
