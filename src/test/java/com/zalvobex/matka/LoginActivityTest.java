/*
 * Checks the login screen with no server: an empty mobile gets a field error, a filled one opens
 * the PIN screen carrying the number as the "mobile" extra, and the register link opens
 * registration.
 */
package com.zalvobex.matka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalvobex.matka.Activity.LoginActivity;
import com.zalvobex.matka.Activity.PinVerificationActivity;
import com.zalvobex.matka.Activity.RegistrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void mobileOpensThePinScreenAndTheLinkOpensRegistration() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        EditText mobile = activity.findViewById(R.id.et_mobile);
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter mobile number", mobile.getError().toString());

        mobile.setText("9000000001");
        activity.findViewById(R.id.btn_login).performClick();
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // registration intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PinVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9000000001", next.getStringExtra("mobile"));

        activity.findViewById(R.id.tv_register).performClick();
        assertEquals(RegistrationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
