/*
 * Holds the user returned by a PIN check: the id, name and email, all as strings.
 */
package com.zalvobex.matka.Retrofit.Model.ResponseVerifyPin;

public class ResultItem {
    private String id;
    private String name;
    private String email;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
