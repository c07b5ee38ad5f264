/*
 * Holds one past result: the open and close pana and digit, plus the result date, all kept as
 * strings. Gson fills each field from the JSON key of the same name.
 */
package com.zalvobex.matka.Retrofit.Model.ResponseMorning;

public class ResultItem {
    private String openPana;
    private String openDigit;
    private String closeDigit;
    private String closePana;
    private String resultDate;

    public String getOpenPana() {
        return openPana;
    }

    public String getOpenDigit() {
        return openDigit;
    }

    public String getCloseDigit() {
        return closeDigit;
    }

    public String getClosePana() {
        return closePana;
    }

    public String getResultDate() {
        return resultDate;
    }
}
