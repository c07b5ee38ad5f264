/*
 * Checks that the profile screen fills its fields from the signed-in user's stored details and
 * that an edit submits. This runs once against the normal server and once with serveOnly(500, "")
 * set up.
 */
package com.zalvobex.matka;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zalvobex.matka.Activity.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProfileActivityTest extends BackendTestBase {

    @Test
    public void showsStoredDetailsAndSubmitsAnEdit() {
        signInSeededUser();
        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);
        assertEquals("Demo Player", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("9000000001", ((TextView) activity.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals("demo@example.com", ((TextView) activity.findViewById(R.id.et_email)).getText().toString());

        activity.findViewById(R.id.img_edit).performClick();
        ((TextView) activity.findViewById(R.id.et_email)).setText("new@example.com");
        activity.findViewById(R.id.btn_submit).performClick();
        // updateprofile in BackendServer stores both the posted mobile and email and replies with
        // this message.
        waitFor(() -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void serverErrorOnSubmitIsShown() throws Exception {
        serveOnly(500, "");
        signInSeededUser();
        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);
        activity.findViewById(R.id.img_edit).performClick();
        activity.findViewById(R.id.btn_submit).performClick();
        // The unchanged fields are submitted; the toast shows the failed call's error text.
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
    }
}
