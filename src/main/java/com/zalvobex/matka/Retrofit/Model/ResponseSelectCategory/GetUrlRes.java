/*
 * One category tile as read from the server: an image and a url, both as strings.
 */
package com.zalvobex.matka.Retrofit.Model.ResponseSelectCategory;

public class GetUrlRes {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
