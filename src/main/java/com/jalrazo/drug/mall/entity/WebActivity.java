/*
 * Read-only pair of a picture and a link, both strings, with no code here setting them.
 */
package com.jalrazo.drug.mall.entity;

/**
 * An H5 activity of the home page.
 */
public class WebActivity {
    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
