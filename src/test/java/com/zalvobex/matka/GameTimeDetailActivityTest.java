/*
 * Drives the bid screen for a signed-in seeded user. It adds three bids, cancels one, submits,
 * reads the wallet through WalletBalance, and then submits a bid larger than what is left. Both
 * halves share one activity and one wallet, so the refused bid is sized against the balance the
 * first submission left.
 */
package com.zalvobex.matka;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvobex.matka.Activity.GameTimeDetailActivity;
import com.zalvobex.matka.Retrofit.app.WalletBalance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GameTimeDetailActivityTest extends BackendTestBase {

    private static void addBid(GameTimeDetailActivity activity, String digit, String points) {
        ((EditText) activity.findViewById(R.id.et_digit)).setText(digit);
        ((EditText) activity.findViewById(R.id.et_points)).setText(points);
        activity.findViewById(R.id.btn_add).performClick();
    }

    @Test
    public void submittedBidsComeOffTheWalletAndTooLargeABidIsRefused() {
        signInSeededUser();
        Intent intent = new Intent().putExtra("id", "1").putExtra("gamename", "Kalyan Morning")
                .putExtra("game_date", "15-12-2026").putExtra("opentime", "12:01 AM");
        GameTimeDetailActivity activity = Robolectric.buildActivity(GameTimeDetailActivity.class, intent).setup().get();
        assertEquals("Kalyan Morning", ((TextView) activity.findViewById(R.id.tv_gamename)).getText().toString());
        RecyclerView bids = activity.findViewById(R.id.rv_bids);
        addBid(activity, "1", "100");
        addBid(activity, "2", "200");
        addBid(activity, "3", "300");
        // RecyclerView child views exist only after a layout pass, so the count is polled rather
        // than asserted at once.
        waitFor(() -> bids.getChildCount() == 3);
        // Index 1 is the digit 2 bid of 200 points, which leaves the 100 and 300 bids to submit.
        bids.getChildAt(1).findViewById(R.id.img_cancel).performClick();
        waitFor(() -> bids.getChildCount() == 2);

        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "Bid placed successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, bids.getAdapter().getItemCount());
        String[] balance = {null};
        new WalletBalance(activity, (data, position) -> balance[0] = data).getWalletData();
        // The two remaining bids total 100 + 300 = 400 points, so a balance of 600 means the user
        // started with 1000 and only the kept bids were charged.
        waitFor(() -> "600".equals(balance[0]));

        // 700 points exceed the 600 left, which BackendServer's placeBid refuses with the message
        // awaited below.
        addBid(activity, "4", "700");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "Insufficient wallet balance".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submission keeps its bid in the list.
        assertEquals(1, bids.getAdapter().getItemCount());
    }
}
