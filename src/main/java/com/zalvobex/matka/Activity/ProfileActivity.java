/*
 * Shows the logged-in user's name, mobile and email and lets the mobile and email be edited and
 * sent to the server. All four values come from PreferencesManager, where PinVerificationActivity
 * stored them. Tapping the edit icon unlocks both fields and reveals the submit button. Submit
 * sends the stored user id with the fields' current text to updateprofile.
 */
package com.zalvobex.matka.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.zalvobex.matka.R;
import com.zalvobex.matka.Retrofit.Model.ResponseUpdateprofile.ResponseUpdateprofile;
import com.zalvobex.matka.Retrofit.app.PreferencesManager;
import com.zalvobex.matka.Retrofit.retrofit.API_Config;
import com.zalvobex.matka.Retrofit.retrofit.ApiServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {

    ImageView btn_back, img_edit;
    PreferencesManager preferencesManager;
    TextInputEditText et_mobile, et_email;
    TextView tv_name, tv_mobile;
    /**
     * These are filled from preferences in onCreate. str_userid identifies the user in every
     * update call and is never changed on this screen.
     */
    String str_userid = "", str_username = "", str_usermobile = "", str_email = "";
    AppCompatButton btn_submit;
    ProgressDialog progressDialog;
    ApiServices apiServices = API_Config.getApiClient_ByPost();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);


        btn_back = findViewById(R.id.btn_back);
        img_edit = findViewById(R.id.img_edit);
        et_mobile = findViewById(R.id.et_mobile);
        et_email = findViewById(R.id.et_email);
        tv_name = findViewById(R.id.tv_name);
        tv_mobile = findViewById(R.id.tv_mobile);
        btn_submit = findViewById(R.id.btn_submit);
        progressDialog = new ProgressDialog(this);
        preferencesManager = new PreferencesManager(this);
        str_username = preferencesManager.getUser_Name();
        str_usermobile = preferencesManager.getMobile();
        str_email = preferencesManager.getEmail();
        str_userid = preferencesManager.getUser_ID();

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_name.setText(str_username);
        tv_mobile.setText(str_usermobile);
        et_email.setText(str_email);
        // The mobile number appears twice: as fixed header text and in the editable field that
        // submit reads.
        et_mobile.setText(str_usermobile);

        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reveals the submit button and makes both fields editable. setFocusable
                // together with setFocusableInTouchMode lets a touch give the field focus and the
                // keyboard. Nothing in this class reverses these steps, so the fields stay
                // editable after a submit.
                btn_submit.setVisibility(View.VISIBLE);
                et_mobile.setClickable(true);
                et_mobile.setCursorVisible(true);
                et_mobile.setFocusable(true);
                et_mobile.setFocusableInTouchMode(true);
                et_email.setClickable(true);
                et_email.setCursorVisible(true);
                et_email.setFocusable(true);
                et_email.setFocusableInTouchMode(true);
            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDialog.show();
                // The request carries the fields' text at the moment of the tap, not the values
                // read from preferences. An empty field is sent as an empty string.
                apiServices.updateprofile(str_userid,et_mobile.getText().toString(),et_email.getText().toString())
                        .enqueue(new Callback<ResponseUpdateprofile>() {
                            @Override
                            public void onResponse(Call<ResponseUpdateprofile> call, Response<ResponseUpdateprofile> response) {
                                progressDialog.dismiss();

                                    // The toast shows the body's message for a 2xx response and
                                    // the HTTP reason phrase otherwise. Only this toast results:
                                    // the header and the preferences keep the values read at
                                    // startup.
                                    Toast.makeText(ProfileActivity.this, response.isSuccessful() ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailure(Call<ResponseUpdateprofile> call, Throwable t) {
                                progressDialog.dismiss();
                                Toast.makeText(ProfileActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });




    }
}
