/*
 * One profile row with the status and wallet values, both as strings.
 */
package com.zalvobex.matka.Retrofit.Model.ResponseGetUserProfile;

public class ResultItem {
    private String status;
    private String wallet;

    public String getStatus() {
        return status;
    }

    public String getWallet() {
        return wallet;
    }
}
