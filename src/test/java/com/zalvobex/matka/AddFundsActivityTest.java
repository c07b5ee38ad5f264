/*
 * Drives AddFundsActivity against the test backend. One test checks the limits and balance loaded
 * from seeded data, the error for an empty amount, and that a successful 500 payment raises the
 * balance from 1000 to 1500. Another signs in with an unknown user id so that the recharge is
 * refused. A third serves bare 500 errors so that paying without loaded limits shows only a
 * refusal.
 */
package com.zalvobex.matka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvobex.matka.Activity.AddFundsActivity;
import com.zalvobex.matka.Retrofit.app.PreferencesManager;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AddFundsActivityTest extends BackendTestBase {

    private static String text(AddFundsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void successfulPaymentCreditsTheWallet() {
        signInSeededUser();
        ActivityController<AddFundsActivity> controller = Robolectric.buildActivity(AddFundsActivity.class).setup();
        AddFundsActivity activity = controller.get();
        // Waits until both the balance and the UPI id are filled, since they may be set at
        // different times.
        waitFor(() -> text(activity, R.id.tv_walletbalance).equals("₹ 1000") && !text(activity, R.id.tv_upi_id).isEmpty());
        assertEquals("matka@upi", text(activity, R.id.tv_upi_id));
        assertEquals("Min. Deposit: 100", text(activity, R.id.min_deposit));
        assertEquals("Max. Deposit: 10000", text(activity, R.id.max_deposit));

        activity.findViewById(R.id.btn_proceed).performClick();
        // Proceed with no amount chosen only sets this error on the amount field.
        assertEquals("Enter Points", ((EditText) activity.findViewById(R.id.et_addfund)).getError().toString());

        paySuccessfully(activity);
        waitFor(() -> "Wallet Recharge Successfully".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().resume();
        // The new balance, 1000 + 500 = 1500, is expected only after the screen has been paused
        // and resumed.
        waitFor(() -> text(activity, R.id.tv_walletbalance).equals("₹ 1500"));
    }

    /** The phone has a UPI app, and a payment of 500 goes through. */
    private static void paySuccessfully(AddFundsActivity activity) {
        ResolveInfo upiApp = new ResolveInfo();
        upiApp.activityInfo = new ActivityInfo();
        upiApp.activityInfo.packageName = "upi.app";
        // Registers an app for the chooser intent so the payment has a UPI app to open, and
        // setNextResult makes that payment report success.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), upiApp);
        EasyUpiPayment.setNextResult(TransactionStatus.SUCCESS);
        activity.findViewById(R.id.tv_500).performClick();
        activity.findViewById(R.id.btn_proceed).performClick();
    }

    @Test
    public void refusedRechargeIsNotShownAsSuccess() {
        signInSeededUser();
        // Replaces the id stored just above with one the test backend has no user for.
        new PreferencesManager(RuntimeEnvironment.getApplication()).setUser_ID("99");
        AddFundsActivity activity = Robolectric.setupActivity(AddFundsActivity.class);
        waitFor(() -> !text(activity, R.id.tv_upi_id).isEmpty());
        paySuccessfully(activity);
        waitFor(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void proceedWithoutLimitsIsRefused() throws Exception {
        serveOnly(500, "");
        signInSeededUser();
        AddFundsActivity activity = Robolectric.setupActivity(AddFundsActivity.class);
        // The two toasts that appear while loading against the 500 server must show before paying,
        // so the count below is measured from a known start.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        paySuccessfully(activity);
        // Exactly one more toast follows the payment, so no success message is shown after it.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Upi id not found", ShadowToast.getTextOfLatestToast());
    }
}
