package com.norvenia.jiayou.util;

/**
 * Wraps an HTML fragment (the goods detail) in a page that fits the screen width: images scale
 * down to the page width.
 */
public class HtmlFormat {

    public static String getNewContent(String htmltext) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;padding:0;}</style>"
                + "</head><body>"
                + (htmltext == null ? "" : htmltext)
                + "</body></html>";
    }
}
