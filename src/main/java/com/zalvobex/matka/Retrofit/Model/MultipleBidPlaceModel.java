/*
 * Holds one bid row as typed: the digit in value and the points in tv_pointsvalue, both as
 * strings. placeBid sends them as parallel lists.
 */
package com.zalvobex.matka.Retrofit.Model;

/**
 * One bid: the digit played and its points.
 */
public class MultipleBidPlaceModel {
    private String value;
    private String tv_pointsvalue;

    public MultipleBidPlaceModel(String value, String tv_pointsvalue) {
        this.value = value;
        this.tv_pointsvalue = tv_pointsvalue;
    }

    public String getValue() {
        return value;
    }

    public String getTv_pointsvalue() {
        return tv_pointsvalue;
    }
}
