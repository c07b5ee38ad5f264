/*
 * Stores each value as a string in the private "matka" preferences file. Every getter returns ""
 * for a key that was never written, so an empty user id means nobody is signed in.
 */
package com.zalvobex.matka.Retrofit.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's details, kept in SharedPreferences.
 */
public class PreferencesManager {
    private final SharedPreferences preferences;

    public PreferencesManager(Context context) {
        preferences = context.getSharedPreferences("matka", Context.MODE_PRIVATE);
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory value changes at once, so a getter
     * called right after a setter already sees the new value.
     */
    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getUser_ID() {
        return preferences.getString("user_id", "");
    }

    public void setUser_ID(String user_id) {
        put("user_id", user_id);
    }

    public String getUser_Name() {
        return preferences.getString("user_name", "");
    }

    public void setUser_Name(String user_name) {
        put("user_name", user_name);
    }

    public String getEmail() {
        return preferences.getString("email", "");
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public String getMobile() {
        return preferences.getString("mobile", "");
    }

    public void setMobile(String mobile) {
        put("mobile", mobile);
    }

    /**
     * Reads the "status" key. No setter for that key appears among the methods here.
     */
    public String getstatus() {
        return preferences.getString("status", "");
    }
}
