/*
 * Shows the payment QR image and the helpline number, both read from the first entry of
 * getAppLimitation. onCreate pads the root view for the system bars and calls getData. getData
 * shows a progress dialog while the request runs. Glide then loads the image URL into imageView,
 * with the placeholder and cache choices from getRequestOptions, and the number is written into
 * textView2.
 */
package com.zalvobex.matka.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zalvobex.matka.R;
import com.zalvobex.matka.Retrofit.Model.ResponseAppLimitation.ResponseAppLimitation;
import com.zalvobex.matka.Retrofit.retrofit.API_Config;
import com.zalvobex.matka.Retrofit.retrofit.ApiServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrActivity extends AppCompatActivity {

    ApiServices apiServices = API_Config.getApiClient_ByPost();
   ProgressDialog progressDialog;
    String transactionId;

    String str_whatsapp = "";
    String qr_img = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);

        // The top and bottom padding are set to the system bar heights so the content is not drawn
        // under the status and navigation bars. The horizontal padding is forced to zero.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(0, systemBars.top, 0, systemBars.bottom);
            return insets;
        });

        progressDialog = new ProgressDialog(this);

        getData();

    }

    /**
     * A spinning CircularProgressDrawable is the placeholder while the image loads.
     * skipMemoryCache bypasses Glide's in-memory cache only; disk caching is not turned off here.
     * fitCenter scales the whole image into the view while keeping its aspect ratio.
     */
    private RequestOptions getRequestOptions() {
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(this);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();

        RequestOptions options = new RequestOptions();
        options.placeholder(circularProgressDrawable);
        options.skipMemoryCache(true);
        options.fitCenter();
        return options;
    }

    private void getData() {


        progressDialog.show();
        apiServices.getAppLimitation().enqueue(new Callback<ResponseAppLimitation>() {
            @Override
            public void onResponse(Call<ResponseAppLimitation> call, Response<ResponseAppLimitation> response) {
                // The dialog is dismissed before the try block, so it closes even when reading the
                // body throws.
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful() && response.body().isStatus()) {
                        str_whatsapp = response.body().getResult().get(0).getWhatsappNumber();
                        qr_img = response.body().getResult().get(0).getQr_img();
                        RequestOptions options = getRequestOptions();

                        Glide.with(QrActivity.this)
                                .load(qr_img)
                                .apply(options)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into((ImageView) findViewById(R.id.imageView));

                        TextView textView = findViewById(R.id.textView2);
                        textView.setText("Helpline number"+": "+str_whatsapp);

                    }
                    else {
                        // A 2xx response with a false status shows the server's message; a non-2xx
                        // response shows the HTTP reason phrase.
                        Toast.makeText(QrActivity.this, response.isSuccessful() ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while reading or displaying the result is printed, and the
                    // screen is left without an image or number. An empty result list failing at
                    // get(0) is one such exception.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseAppLimitation> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(QrActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This method is public and takes a View, the form Android's XML android:onClick binding
     * requires; nothing in this class calls it.
     */
    public void backBtn(View view) {
        finish();
    }
}
