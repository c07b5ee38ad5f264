/*
 * Reply to createOrder, read by Gson into the id and amount fields.
 */
package com.zalvobex.matka.Retrofit.Model;

public class OrderResponse {
    private String id;
    private int amount;

    public String getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }
}
