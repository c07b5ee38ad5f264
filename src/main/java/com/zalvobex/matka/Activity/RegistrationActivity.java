/*
 * Collects a name, mobile number and password and registers them through the register API. On
 * success it hands the mobile number to PinVerificationActivity and closes itself. Alongside this,
 * appLimitation fetches the helpline WhatsApp and calling numbers once. The WhatsApp row and
 * contactto use those numbers. Each of these actions reads str_whatsapp or str_contact at tap
 * time, so it uses whatever appLimitation has stored by then.
 */
package com.zalvobex.matka.Activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.zalvobex.matka.R;
import com.zalvobex.matka.Retrofit.Model.ResponseAppLimitation.ResponseAppLimitation;
import com.zalvobex.matka.Retrofit.Model.ResponseRegistration.ResponseRegister;
import com.zalvobex.matka.Retrofit.app.PreferencesManager;
import com.zalvobex.matka.Retrofit.retrofit.API_Config;
import com.zalvobex.matka.Retrofit.retrofit.ApiServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up screen. A successful registration passes the mobile number to PinVerificationActivity.
 */
public class RegistrationActivity extends AppCompatActivity {
    CardView sigin_txt;
    CardView btn_register;
    EditText et_name, et_mobile, et_password, et_referral,et_mpin;
    ApiServices apiServices= API_Config.getApiClient_ByPost();
    ProgressDialog progressDialog;
    PreferencesManager preferencesManager;
    TextView tv_milanwhatsapp,tv_milancantact;
    LinearLayout llyt_whatsapp,lvmasterlogin;
    /**
     * Both numbers stay empty until appLimitation's response arrives, and remain empty if it fails
     * or carries no result.
     */
    String str_whatsapp = "";
    String str_contact = "";
    ImageView mahakalicon,milanicon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        sigin_txt = findViewById(R.id.sigin_txt);
        btn_register = findViewById(R.id.btn_register);
        llyt_whatsapp = findViewById(R.id.llyt_whatsapp);

        et_name = findViewById(R.id.et_name);
        et_mobile = findViewById(R.id.et_mobile);
        mahakalicon = findViewById(R.id.mahakalicon);
        milanicon = findViewById(R.id.milanicon);
        et_password = findViewById(R.id.et_password);
        tv_milanwhatsapp = findViewById(R.id.tv_milanwhatsapp);

        preferencesManager = new PreferencesManager(RegistrationActivity.this);
        progressDialog = new ProgressDialog(this);

        // The request is asynchronous, so its result arrives after onCreate returns. A tap on the
        // WhatsApp row before then builds a URI with an empty number.
        appLimitation();


        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are checked in the order name, mobile, password, and only the first
                // empty one gets an error and focus. With the name filled and both others empty,
                // only the mobile field is flagged. isEmpty does not trim, so whitespace-only
                // input passes.
                if (et_name.getText().toString().isEmpty()){
                    et_name.setError("Enter Name");
                    et_name.requestFocus();
                }else if (et_mobile.getText().toString().isEmpty()){
                    et_mobile.setError("Enter mobile number");
                    et_mobile.requestFocus();
                }
                else if (et_password.getText().toString().isEmpty()){
                    et_password.setError("Enter Password");
                    et_password.requestFocus();
                }

                else {

                    // No progress dialog is shown for this call, so the button stays tappable
                    // while it is pending.
                    apiServices.register(et_name.getText().toString(),et_mobile.getText().toString(),
                            et_password.getText().toString()).enqueue(new Callback<ResponseRegister>() {
                        @Override
                        public void onResponse(Call<ResponseRegister> call, Response<ResponseRegister> response) {

                            if (response.isSuccessful() && response.body().isStatus()){
                                Toast.makeText(RegistrationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(RegistrationActivity.this, PinVerificationActivity.class);
                                // et_mobile is read again when the response arrives, so an edit
                                // made while the request was pending is what reaches
                                // PinVerificationActivity.
                                intent.putExtra("mobile",et_mobile.getText().toString());
                                startActivity(intent);
                                // Finishing removes the form from the back stack, so pressing back
                                // on the PIN screen does not return to it.
                                finish();
                            }
                            else {
                                // A 2xx response with a false status shows the server's message;
                                // an HTTP error shows the reason phrase.
                                Toast.makeText(RegistrationActivity.this, response.isSuccessful() ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseRegister> call, Throwable t) {
                            Toast.makeText(RegistrationActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });




                }
            }
        });

        sigin_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoginActivity is started without finishing this screen, so back returns to the
                // registration form.
                startActivity(new Intent(RegistrationActivity.this, LoginActivity.class));
            }
        });

        // Opens a WhatsApp chat with the helpline number
        llyt_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The smsto URI carries the number to chat with. setPackage restricts resolution
                // to the WhatsApp app, which is why a missing app surfaces as
                // ActivityNotFoundException instead of a chooser.
                Uri sms_uri = Uri.parse("smsto:" + str_whatsapp);
                Intent sms_intent = new Intent(Intent.ACTION_SENDTO, sms_uri);
                sms_intent.setPackage("com.whatsapp");
                try {
                    startActivity(sms_intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(RegistrationActivity.this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
                }
            }
        });



    }

    private void contactto() {

        // ACTION_DIAL opens the dialer with str_contact filled in but does not place the call
        // itself.
        Intent call = new Intent(Intent.ACTION_DIAL);
        call.setData(Uri.parse("tel:" + str_contact));
        startActivity(call);



    }

    private void appLimitation() {
        apiServices.getAppLimitation().enqueue(new Callback<ResponseAppLimitation>() {
            @Override
            public void onResponse(Call<ResponseAppLimitation> call, Response<ResponseAppLimitation> response) {
                // Only the first result entry is read. An error, a false status or an empty result
                // leaves both numbers empty and the label unchanged.
                if (response.isSuccessful() && response.body().isStatus() && !response.body().getResult().isEmpty()) {
                    str_whatsapp = response.body().getResult().get(0).getWhatsappNumber();
                    str_contact = response.body().getResult().get(0).getCallingNumber();

                    tv_milanwhatsapp.setText(response.body().getResult().get(0).getWhatsappNumber());

                }
            }

            @Override
            public void onFailure(Call<ResponseAppLimitation> call, Throwable t) {

            }
        });
    }
}
