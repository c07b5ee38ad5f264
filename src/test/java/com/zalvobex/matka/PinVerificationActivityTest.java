/*
 * Opens the PIN screen with the seeded mobile and enters digits through its on-screen keypad. The
 * right PIN must save the user and open home; a wrong one must show an error and clear the entry;
 * a failing server must do the same and also close the progress dialog. No submit button is
 * pressed, so each case relies on the fourth digit starting the check.
 */
package com.zalvobex.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvobex.matka.Activity.MainActivity;
import com.zalvobex.matka.Activity.PinVerificationActivity;
import com.zalvobex.matka.Retrofit.app.PreferencesManager;

import in.aabhasjindal.otptextview.OtpTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PinVerificationActivityTest extends BackendTestBase {

    private PinVerificationActivity open() {
        Intent intent = new Intent().putExtra("mobile", "9000000001");
        return Robolectric.buildActivity(PinVerificationActivity.class, intent).setup().get();
    }

    private static void press(PinVerificationActivity activity, int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
    }

    @Test
    public void rightPinStoresTheUserAndOpensHome() {
        PinVerificationActivity activity = open();
        press(activity, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PreferencesManager preferences = new PreferencesManager(activity);
        // verifypin's reply carries only id, name and email, so the stored mobile must come from
        // the launch extra.
        assertEquals("1", preferences.getUser_ID());
        assertEquals("Demo Player", preferences.getUser_Name());
        assertEquals("demo@example.com", preferences.getEmail());
        assertEquals("9000000001", preferences.getMobile());
    }

    @Test
    public void wrongPinIsRefusedAndCleared() {
        PinVerificationActivity activity = open();
        OtpTextView otp = activity.findViewById(R.id.otp_view);
        // The back key removes the last digit: 1, 2, back leaves "1".
        press(activity, R.id.tv_one, R.id.tv_two, R.id.img_back);
        assertEquals("1", otp.getOTP());
        // Three nines make "1999", the fourth digit and a wrong PIN.
        press(activity, R.id.tv_nine, R.id.tv_nine, R.id.tv_nine);
        waitFor(() -> "Incorrect Pin".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", otp.getOTP());
    }

    @Test
    public void serverErrorClosesTheDialogAndClearsTheEntry() throws Exception {
        serveOnly(500, "");
        PinVerificationActivity activity = open();
        press(activity, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four);
        waitFor(() -> "Incorrect Pin".equals(ShadowToast.getTextOfLatestToast()));
        // getLatestDialog is non-null only if a dialog was shown, so this also proves the dialog
        // appeared before it closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", ((OtpTextView) activity.findViewById(R.id.otp_view)).getOTP());
    }
}
