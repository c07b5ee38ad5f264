/*
 * Shows one game's result history. The gamename extra fills the title at once, and the id extra is
 * sent to getChart, whose rows go into a new MorningChartAdapter. A reply that is not successful,
 * or whose status is false, leaves the list empty without a message. A connection failure toasts
 * the exception's message.
 */
package com.zalvobex.matka.Activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvobex.matka.Adapter.MorningChartAdapter;
import com.zalvobex.matka.R;
import com.zalvobex.matka.Retrofit.Model.ResponseMorning.ResponseMorning;
import com.zalvobex.matka.Retrofit.retrofit.API_Config;
import com.zalvobex.matka.Retrofit.retrofit.ApiServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Past results of the game whose id comes in the "id" extra.
 */
public class MorningChartActivity extends AppCompatActivity {
    TextView tv_gamename;
    RecyclerView rv_chart;
    ApiServices apiServices = API_Config.getApiClient_ByPost();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morning_chart);

        tv_gamename = findViewById(R.id.tv_gamename);
        rv_chart = findViewById(R.id.rv_chart);
        rv_chart.setLayoutManager(new LinearLayoutManager(this));
        tv_gamename.setText(getIntent().getStringExtra("gamename"));

        // The request is sent straight from onCreate, so the chart is fetched again every time the
        // activity is created, including when it is recreated after a rotation.
        apiServices.getChart(getIntent().getStringExtra("id")).enqueue(new Callback<ResponseMorning>() {
            @Override
            public void onResponse(Call<ResponseMorning> call, Response<ResponseMorning> response) {
                if (response.isSuccessful() && response.body().isStatus()) {
                    rv_chart.setAdapter(new MorningChartAdapter(response.body().getResult(), MorningChartActivity.this));
                }
            }

            @Override
            public void onFailure(Call<ResponseMorning> call, Throwable t) {
                Toast.makeText(MorningChartActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
