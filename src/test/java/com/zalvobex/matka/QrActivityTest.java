/*
 * Opens the QR screen without signing in and polls until the helpline text, filled in after
 * launch, shows the number.
 */
package com.zalvobex.matka;

import android.widget.TextView;

import com.zalvobex.matka.Activity.QrActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class QrActivityTest extends BackendTestBase {

    @Test
    public void showsTheHelplineNumber() {
        QrActivity activity = Robolectric.setupActivity(QrActivity.class);
        TextView helpline = activity.findViewById(R.id.textView2);
        waitFor(() -> "Helpline number: 9876543210".equals(helpline.getText().toString()));
    }
}
