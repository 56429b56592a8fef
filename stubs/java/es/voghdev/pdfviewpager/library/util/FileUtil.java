/*
 * Stand-in for PdfViewPager (es.voghdev.pdfviewpager): file name helper.
 */
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {
    /** The last path segment of the URL, e.g. "https://host/a/b.pdf?x=1" gives "b.pdf". */
    public static String extractFileNameFromURL(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
