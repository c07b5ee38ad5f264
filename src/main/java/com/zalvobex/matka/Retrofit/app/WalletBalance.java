/*
 * Fetches the signed-in user's profile and passes the wallet value to the callback given at
 * construction. It reuses OnRecyclerItemClick, with the balance as data and position 0.
 */
package com.zalvobex.matka.Retrofit.app;

import android.content.Context;

import com.zalvobex.matka.Retrofit.Model.ResponseGetUserProfile.ResponseGetUserProfile;
import com.zalvobex.matka.Retrofit.retrofit.API_Config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the signed-in user's wallet balance from the profile and hands it to the callback.
 */
public class WalletBalance {
    Context context;
    OnRecyclerItemClick onRecyclerItemClick;

    public WalletBalance(Context context, OnRecyclerItemClick onRecyclerItemClick) {
        this.context = context;
        this.onRecyclerItemClick = onRecyclerItemClick;
    }

    public void getWalletData() {
        // The user id is read when the call is made, not when the object is built, so a later
        // sign-in is picked up.
        String str_userid = new PreferencesManager(context).getUser_ID();
        API_Config.getApiClient_ByPost().getUserProfile(str_userid).enqueue(new Callback<ResponseGetUserProfile>() {
            @Override
            public void onResponse(Call<ResponseGetUserProfile> call, Response<ResponseGetUserProfile> response) {
                if (response.isSuccessful() && response.body().isStatus()) {
                    // Only the first result item is read. An HTTP error or a false status never
                    // calls the callback.
                    onRecyclerItemClick.onItemClick(response.body().getResult().get(0).getWallet(), 0);
                }
            }

            @Override
            public void onFailure(Call<ResponseGetUserProfile> call, Throwable t) {
            }
        });
    }
}
