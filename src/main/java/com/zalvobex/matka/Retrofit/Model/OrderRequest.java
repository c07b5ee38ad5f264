/*
 * Request body for createOrder, written as JSON by Gson from these two fields.
 */
package com.zalvobex.matka.Retrofit.Model;

public class OrderRequest {
    private int amount;
    private String currency;

    public OrderRequest(int amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }
}
