/*
 * Holds one game row: its id, name, date, open and close times, the four result values and
 * marketStatus, all as strings, plus delayTime as an int. Gson reads each field from the JSON key
 * of the same name. A missing delayTime stays 0, and a missing string stays null.
 */
package com.zalvobex.matka.Retrofit.Model.ResponseGetGames;

public class ResultItem {
    private String id;
    private String name;
    private String date;
    private String openTime;
    private String closeTime;
    private String openPana;
    private String openDigit;
    private String closeDigit;
    private String closePana;
    private String marketStatus;
    private int delayTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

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

    public String getMarketStatus() {
        return marketStatus;
    }

    public int getDelayTime() {
        return delayTime;
    }
}
