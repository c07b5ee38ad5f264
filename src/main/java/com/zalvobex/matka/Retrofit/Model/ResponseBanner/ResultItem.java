/*
 * One banner row, with the image value read from the key image.
 */
package com.zalvobex.matka.Retrofit.Model.ResponseBanner;

public class ResultItem {
    private String image;

    public String getImage() {
        return image;
    }
}
