/*
 * Gson fills these fields by name from the JSON reply. If status is absent it stays false, and an
 * absent result stays null.
 */
package com.zalvobex.matka.Retrofit.Model;

import java.util.List;

/**
 * The shape of every backend answer: a status, a message and a result list.
 */
public class BaseResponse<T> {
    private boolean status;
    private String message;
    private List<T> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getResult() {
        return result;
    }
}
