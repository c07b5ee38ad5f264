/*
 * Verifies the PIN for a mobile number and stores the user's details once the server accepts it.
 * The number arrives in the "mobile" intent extra, which RegistrationActivity sets. The PIN is
 * entered either directly in the OtpTextView or through ten digit keys and a backspace icon that
 * rewrite its text. When the view reports a complete PIN, onOTPComplete sends the number and PIN
 * to verifypin. On success, the first result's id, email and name and the intent's mobile number
 * go into PreferencesManager, where ProfileActivity reads them back, and MainActivity is started.
 */
package com.zalvobex.matka.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvobex.matka.R;
import com.zalvobex.matka.Retrofit.Model.ResponseVerifyPin.ResponseVerifyPin;
import com.zalvobex.matka.Retrofit.app.PreferencesManager;
import com.zalvobex.matka.Retrofit.retrofit.API_Config;
import com.zalvobex.matka.Retrofit.retrofit.ApiServices;

import in.aabhasjindal.otptextview.OTPListener;
import in.aabhasjindal.otptextview.OtpTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PinVerificationActivity extends AppCompatActivity {

    ProgressDialog progressDialog;
    OtpTextView otp_view;
    /**
     * str_mobile is overwritten in onCreate. It becomes null if the "mobile" extra is missing,
     * because getStringExtra returns null for an absent key.
     */
    String otpdata = "", str_mobile = "";
    TextView tv_one, tv_two, tv_three, tv_four, tv_five, tv_six, tv_seven, tv_eight, tv_nine, tv_zero;
    ImageView img_back;
    ApiServices apiServices = API_Config.getApiClient_ByPost();
    PreferencesManager preferencesManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_verification);


        img_back = findViewById(R.id.img_back);
        otp_view = findViewById(R.id.otp_view);
        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        tv_three = findViewById(R.id.tv_three);
        tv_four = findViewById(R.id.tv_four);
        tv_five = findViewById(R.id.tv_five);
        tv_six = findViewById(R.id.tv_six);
        tv_seven = findViewById(R.id.tv_seven);
        tv_eight = findViewById(R.id.tv_eight);
        tv_nine = findViewById(R.id.tv_nine);
        tv_zero = findViewById(R.id.tv_zero);
        progressDialog = new ProgressDialog(this);
        // This number is both the argument to verifypin and the value stored as the user's mobile
        // on success; the response never supplies it.
        str_mobile = getIntent().getStringExtra("mobile");
        preferencesManager = new PreferencesManager(this);

        otp_view.setOtpListener(new OTPListener() {
            @Override
            public void onInteractionListener() {

            }

            @Override
            public void onOTPComplete(String otp) {
                // The dialog is shown before the call is enqueued and is dismissed on every
                // outcome: acceptance, rejection and transport failure.
                progressDialog.show();
                apiServices.verifypin(str_mobile,otp).enqueue(new Callback<ResponseVerifyPin>() {
                    @Override
                    public void onResponse(Call<ResponseVerifyPin> call, Response<ResponseVerifyPin> response) {
                        // Acceptance needs both an HTTP 2xx and a true status. Any other response,
                        // including an HTTP error, takes the else branch and is reported as an
                        // incorrect PIN.
                        if (response.isSuccessful() && response.body().isStatus()){
                            progressDialog.dismiss();

                            // Only the first result entry is read. Its id, email and name are the
                            // values ProfileActivity later shows and sends with profile updates.
                            preferencesManager.setUser_ID(response.body().getResult().get(0).getId());
                            preferencesManager.setEmail(response.body().getResult().get(0).getEmail());
                            preferencesManager.setUser_Name(response.body().getResult().get(0).getName());
                            preferencesManager.setMobile(str_mobile);

                            // This activity is not finished, so it stays in the back stack beneath
                            // MainActivity.
                            startActivity(new Intent(PinVerificationActivity.this, MainActivity.class));
                        }
                        else {
                            Toast.makeText(PinVerificationActivity.this, "Incorrect Pin", Toast.LENGTH_SHORT).show();
                            // Clearing the view after a rejection lets the user type a fresh PIN
                            // from the first box instead of backspacing.
                            otp_view.setOTP("");
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseVerifyPin> call, Throwable t) {
                        progressDialog.dismiss();
                        // Network or conversion failures show the throwable's message. The entered
                        // digits are left in place, unlike a rejection.
                        Toast.makeText(PinVerificationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });

        // Each digit key reads the current text, appends its digit and writes the result back. For
        // example, "12" followed by a tap on tv_three becomes "123". The other nine keys below
        // repeat this pattern with their own digit.
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String u = otp_view.getOTP();
                u = u + "1";
                otp_view.setOTP(u);
            }
        });
        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String u = otp_view.getOTP();
                u = u + "2";
                otp_view.setOTP(u);

            }
        });
        tv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String u = otp_view.getOTP();
                u = u + "3";
                otp_view.setOTP(u);

            }
        });
        tv_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String u = otp_view.getOTP();
                u = u + "4";
                otp_view.setOTP(u);
            }
        });
        tv_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String u = otp_view.getOTP();
                u = u + "5";
                otp_view.setOTP(u);
            }
        });
        tv_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String u = otp_view.getOTP();
                u = u + "6";
                otp_view.setOTP(u);
            }
        });
        tv_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String u = otp_view.getOTP();
                u = u + "7";
                otp_view.setOTP(u);

            }
        });
        tv_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String u = otp_view.getOTP();
                u = u + "8";
                otp_view.setOTP(u);

            }
        });
        tv_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String u = otp_view.getOTP();
                u = u + "9";
                otp_view.setOTP(u);

            }
        });
        tv_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String u = otp_view.getOTP();
                u = u + "0";
                otp_view.setOTP(u);

            }
        });

        // Removes the last entered digit
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop copies every character except the last, so "482" becomes "48". On empty
                // input chars.length - 1 is -1, the loop never runs, and the view is set to ""
                // again.
                String input = otp_view.getOTP();
                char chars[] = input.toCharArray();
                String temp = "";
                for (int i = 0; i < chars.length - 1; i++) {
                    temp = temp + chars[i];
                }


                otp_view.setOTP(temp);
            }
        });




    }
}
