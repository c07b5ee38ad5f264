/*
 * Fills and submits the registration form. An empty name gets a field error, and the WhatsApp row
 * gives a toast when WhatsApp is not installed. A new mobile registers and opens the PIN screen
 * with that number, a seeded mobile is refused, and an answer with an empty result or a failed
 * call leaves the form working.
 */
package com.zalvobex.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvobex.matka.Activity.PinVerificationActivity;
import com.zalvobex.matka.Activity.RegistrationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegistrationActivityTest extends BackendTestBase {

    /**
     * Each call opens a fresh activity and returns right after the tap, so callers wait for the
     * outcome.
     */
    private RegistrationActivity fill(String name, String mobile, String pin) {
        RegistrationActivity activity = Robolectric.setupActivity(RegistrationActivity.class);
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_password)).setText(pin);
        activity.findViewById(R.id.btn_register).performClick();
        return activity;
    }

    @Test
    public void registersAndOpensThePinScreen() {
        RegistrationActivity activity = fill("", "9000000002", "4321");
        assertEquals("Enter Name", ((EditText) activity.findViewById(R.id.et_name)).getError().toString());
        // The WhatsApp number shows only once loaded, so the tap below waits for it.
        waitFor(() -> "9876543210".equals(((TextView) activity.findViewById(R.id.tv_milanwhatsapp)).getText().toString()));
        // With activity checking on, an intent that no installed app handles throws, which is how
        // a missing WhatsApp is simulated.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.llyt_whatsapp).performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());

        RegistrationActivity filled = fill("New Player", "9000000002", "4321");
        waitFor(() -> "Registration successful".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(filled).getNextStartedActivity();
        assertEquals(PinVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9000000002", next.getStringExtra("mobile"));
    }

    @Test
    public void refusesAMobileAlreadyRegistered() {
        RegistrationActivity activity = fill("Someone", "9000000001", "1111");
        waitFor(() -> "Mobile number already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyOrFailedAnswersDoNotCrashTheForm() throws Exception {
        // BackendServer's own register reply also has an empty result; this body differs in its
        // message, which the form must show as given.
        serveOnly(200, "{\"status\": true, \"message\": \"Registered\", \"result\": []}");
        RegistrationActivity emptyResult = fill("New Player", "9000000002", "4321");
        waitFor(() -> "Registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(shadowOf(emptyResult).getNextStartedActivity());

        serveOnly(500, "");
        RegistrationActivity failed = fill("New Player", "9000000002", "4321");
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(failed).getNextStartedActivity());
    }
}
