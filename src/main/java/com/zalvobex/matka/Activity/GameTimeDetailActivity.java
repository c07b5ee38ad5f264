/*
 * Collects a list of digit-and-points bids for one game on one date and sends them in one placeBid
 * request. onCreate reads the game id, date, name and open time from the launching intent and
 * attaches the list adapter. Add checks both fields and appends a row. Submit refuses an empty
 * list and otherwise calls placeBid. placeBid turns the adapter's rows into two parallel lists and
 * shows a progress dialog until the reply arrives. It then toasts the server's message and empties
 * the list only when the server reports success.
 */
package com.zalvobex.matka.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvobex.matka.Adapter.MultipleBidPlaceAdapter;
import com.zalvobex.matka.R;
import com.zalvobex.matka.Retrofit.Model.BaseResponse;
import com.zalvobex.matka.Retrofit.Model.MultipleBidPlaceModel;
import com.zalvobex.matka.Retrofit.app.PreferencesManager;
import com.zalvobex.matka.Retrofit.retrofit.API_Config;
import com.zalvobex.matka.Retrofit.retrofit.ApiServices;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bids on the game named in the extras. Each digit and its points are added as one row, and
 * Submit places the whole list; the server takes the points from the wallet.
 */
public class GameTimeDetailActivity extends AppCompatActivity {
    TextView tv_gamename, tv_date, tv_opentime;
    EditText et_digit, et_points;
    Button btn_add, btn_submit;
    RecyclerView rv_bids;
    MultipleBidPlaceAdapter multipleBidPlaceAdapter;
    PreferencesManager preferencesManager;
    ProgressDialog progressDialog;
    /**
     * Only these two extras are kept, because placeBid sends them; the name and open time extras
     * only fill the header.
     */
    String str_gameid = "", str_date = "";
    /**
     * The client is built when the activity object is constructed, so every call from this screen
     * uses the base URL in effect at that moment.
     */
    ApiServices apiServices = API_Config.getApiClient_ByPost();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_time_detail);

        tv_gamename = findViewById(R.id.tv_gamename);
        tv_date = findViewById(R.id.tv_date);
        tv_opentime = findViewById(R.id.tv_opentime);
        et_digit = findViewById(R.id.et_digit);
        et_points = findViewById(R.id.et_points);
        btn_add = findViewById(R.id.btn_add);
        btn_submit = findViewById(R.id.btn_submit);
        rv_bids = findViewById(R.id.rv_bids);
        preferencesManager = new PreferencesManager(this);
        progressDialog = new ProgressDialog(this);

        str_gameid = getIntent().getStringExtra("id");
        str_date = getIntent().getStringExtra("game_date");
        tv_gamename.setText(getIntent().getStringExtra("gamename"));
        tv_date.setText(str_date);
        tv_opentime.setText("Open: " + getIntent().getStringExtra("opentime"));

        // The row's cancel icon reports its position here.
        multipleBidPlaceAdapter = new MultipleBidPlaceAdapter(new ArrayList<>(), this,
                (data, position) -> multipleBidPlaceAdapter.removeData(position));
        rv_bids.setLayoutManager(new LinearLayoutManager(this));
        rv_bids.setAdapter(multipleBidPlaceAdapter);

        btn_add.setOnClickListener(v -> {
            // The digit field is checked first, so when both fields are empty only the digit field
            // shows an error. Nothing is trimmed or parsed as a number, so text of a single space
            // counts as entered.
            if (et_digit.getText().toString().isEmpty()) {
                et_digit.setError("Enter Digit");
                et_digit.requestFocus();
            } else if (et_points.getText().toString().isEmpty()) {
                et_points.setError("Enter Points");
                et_points.requestFocus();
            } else {
                multipleBidPlaceAdapter.setData(new MultipleBidPlaceModel(et_digit.getText().toString(),
                        et_points.getText().toString()));
                // Both fields are cleared only after a row was added, so a rejected entry stays in
                // place for correction.
                et_digit.setText("");
                et_points.setText("");
            }
        });

        btn_submit.setOnClickListener(v -> {
            // With no rows, no request is sent and no dialog is shown.
            if (multipleBidPlaceAdapter.getDataSize() == 0) {
                Toast.makeText(this, "Add a bid first", Toast.LENGTH_SHORT).show();
            } else {
                placeBid();
            }
        });
    }

    private void placeBid() {
        // Index i of digits always matches index i of points. For example, rows (5, 10) and (7,
        // 20) give digits [5, 7] and points [10, 20], which go out as repeated form fields.
        ArrayList<String> digits = new ArrayList<>();
        ArrayList<String> points = new ArrayList<>();
        for (MultipleBidPlaceModel bid : multipleBidPlaceAdapter.getDataList()) {
            digits.add(bid.getValue());
            points.add(bid.getTv_pointsvalue());
        }
        progressDialog.show();
        apiServices.placeBid(preferencesManager.getUser_ID(), str_gameid, str_date, digits, points)
                .enqueue(new Callback<BaseResponse<Object>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                        // The dialog is dismissed before the body is read, so it closes whatever
                        // the reply says.
                        progressDialog.dismiss();
                        Toast.makeText(GameTimeDetailActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // On a refused bid the rows stay, so the user can change them and submit
                        // again.
                        if (response.body().isStatus()) {
                            multipleBidPlaceAdapter.clearData();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                        // A connection failure also keeps the rows and shows only the exception's
                        // message.
                        progressDialog.dismiss();
                        Toast.makeText(GameTimeDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
