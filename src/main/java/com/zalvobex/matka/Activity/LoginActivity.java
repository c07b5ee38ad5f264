/*
 * Takes a mobile number and opens the PIN screen with it, or opens registration. Nothing is stored
 * or sent to the server from this screen.
 */
package com.zalvobex.matka.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvobex.matka.R;

/**
 * Sign-in screen, the launcher. The mobile number is passed to PinVerificationActivity, where the
 * user's PIN is checked.
 */
public class LoginActivity extends AppCompatActivity {
    EditText et_mobile;
    Button btn_login;
    TextView tv_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        et_mobile = findViewById(R.id.et_mobile);
        btn_login = findViewById(R.id.btn_login);
        tv_register = findViewById(R.id.tv_register);

        btn_login.setOnClickListener(v -> {
            // Any non-empty text passes, including spaces or letters. No format or length is
            // checked here.
            if (et_mobile.getText().toString().isEmpty()) {
                et_mobile.setError("Enter mobile number");
                et_mobile.requestFocus();
            } else {
                Intent intent = new Intent(LoginActivity.this, PinVerificationActivity.class);
                intent.putExtra("mobile", et_mobile.getText().toString());
                startActivity(intent);
            }
        });

        tv_register.setOnClickListener(v -> startActivity(new Intent(LoginActivity.this, RegistrationActivity.class)));
    }
}
