// Stand-in for UMeng share and login (com.umeng.socialize), written from the app's calls, not the library's code.
package com.umeng.socialize.media;

/**
 * A web page to share: URL, title, thumbnail and description.
 */
public class UMWeb {

    private final String url;
    private String title;
    private UMImage thumb;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
