/*
 * Fills the home screen from three independent server calls started at the end of onCreate:
 * banners, categories and games. Each reply installs a new adapter on its own view only when the
 * HTTP call succeeded and the body's status is true. Otherwise the view stays empty and no message
 * appears. A connection failure shows the exception message as a toast, so with the server
 * unreachable up to three toasts can appear. The three buttons only start other screens.
 */
package com.zalvobex.matka.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;
import com.zalvobex.matka.Adapter.GetGamesAdapter;
import com.zalvobex.matka.Adapter.SelectCategoryAdapter;
import com.zalvobex.matka.Adapter.SliderAdapter;
import com.zalvobex.matka.R;
import com.zalvobex.matka.Retrofit.Model.ResponseBanner.ResponseBanner;
import com.zalvobex.matka.Retrofit.Model.ResponseGetGames.ResponseGetGames;
import com.zalvobex.matka.Retrofit.Model.ResponseSelectCategory.ResponseSelectCategory;
import com.zalvobex.matka.Retrofit.retrofit.API_Config;
import com.zalvobex.matka.Retrofit.retrofit.ApiServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen: the banner slider, the category tiles and the games, each loaded from the server,
 * and one button each for adding funds, the profile and the QR screen.
 */
public class MainActivity extends AppCompatActivity {
    SliderView imageSlider;
    RecyclerView rv_category, rv_games;
    Button btn_addfunds, btn_profile, btn_qr;
    /**
     * The client is built once per activity instance, reading the base URL at construction time.
     */
    ApiServices apiServices = API_Config.getApiClient_ByPost();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        imageSlider = findViewById(R.id.imageSlider);
        rv_category = findViewById(R.id.rv_category);
        rv_games = findViewById(R.id.rv_games);
        btn_addfunds = findViewById(R.id.btn_addfunds);
        btn_profile = findViewById(R.id.btn_profile);
        btn_qr = findViewById(R.id.btn_qr);

        // Categories scroll in one horizontal row and games form a vertical list. Both layout
        // managers are set before any request, so an adapter that arrives later has one to lay out
        // with.
        rv_category.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_games.setLayoutManager(new LinearLayoutManager(this));

        btn_addfunds.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, AddFundsActivity.class)));
        btn_profile.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, ProfileActivity.class)));
        btn_qr.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, QrActivity.class)));

        // The requests are sent in this order but complete independently. Their replies may come
        // back in any order, which is harmless because each one touches only its own view.
        getBanners();
        getCategories();
        getGames();
    }

    private void getBanners() {
        apiServices.getBanners().enqueue(new Callback<ResponseBanner>() {
            @Override
            public void onResponse(Call<ResponseBanner> call, Response<ResponseBanner> response) {
                // isSuccessful is checked first because Retrofit leaves body() null on an HTTP
                // error status. An error status or a false status is ignored silently.
                if (response.isSuccessful() && response.body().isStatus()) {
                    imageSlider.setSliderAdapter(new SliderAdapter(response.body().getResult(), MainActivity.this));
                }
            }

            @Override
            public void onFailure(Call<ResponseBanner> call, Throwable t) {
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getCategories() {
        apiServices.getCategories().enqueue(new Callback<ResponseSelectCategory>() {
            @Override
            public void onResponse(Call<ResponseSelectCategory> call, Response<ResponseSelectCategory> response) {
                // As with banners, a new adapter replaces the view's content only on a successful
                // reply with status true.
                if (response.isSuccessful() && response.body().isStatus()) {
                    rv_category.setAdapter(new SelectCategoryAdapter(response.body().getResult(), MainActivity.this));
                }
            }

            @Override
            public void onFailure(Call<ResponseSelectCategory> call, Throwable t) {
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getGames() {
        apiServices.getGames().enqueue(new Callback<ResponseGetGames>() {
            @Override
            public void onResponse(Call<ResponseGetGames> call, Response<ResponseGetGames> response) {
                // Each successful reply builds a new adapter, replacing any earlier one on this
                // view.
                if (response.isSuccessful() && response.body().isStatus()) {
                    // A Play pressed after the game's close time comes back here.
                    rv_games.setAdapter(new GetGamesAdapter(response.body().getResult(), MainActivity.this, (data, position) ->
                            Toast.makeText(MainActivity.this, "Betting is closed for today", Toast.LENGTH_SHORT).show()));
                }
            }

            @Override
            public void onFailure(Call<ResponseGetGames> call, Throwable t) {
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
