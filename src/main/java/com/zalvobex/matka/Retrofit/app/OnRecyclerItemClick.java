/*
 * Callback for a row action, given the row's string and its position.
 */
package com.zalvobex.matka.Retrofit.app;

public interface OnRecyclerItemClick {
    void onItemClick(String data, int position);
}
