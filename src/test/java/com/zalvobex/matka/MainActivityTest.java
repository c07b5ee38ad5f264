/*
 * Signs in the seeded user, opens the home screen and waits until the banner slider, the category
 * list and the game list each show two entries. It then taps through the first game's buttons, a
 * category link, the closed game's button and the three header buttons, checking which screen or
 * link each one starts.
 */
package com.zalvobex.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvobex.matka.Activity.AddFundsActivity;
import com.zalvobex.matka.Activity.GameTimeDetailActivity;
import com.zalvobex.matka.Activity.MainActivity;
import com.zalvobex.matka.Activity.MorningChartActivity;
import com.zalvobex.matka.Activity.ProfileActivity;
import com.zalvobex.matka.Activity.QrActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends BackendTestBase {

    @Test
    public void showsTheSeededListsAndOpensEachScreen() {
        signInSeededUser();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewGroup slider = activity.findViewById(R.id.imageSlider);
        RecyclerView categories = activity.findViewById(R.id.rv_category);
        RecyclerView games = activity.findViewById(R.id.rv_games);
        // SliderView's only child is the row holding one view per page, so its child count is the
        // number of banners.
        waitFor(() -> ((ViewGroup) slider.getChildAt(0)).getChildCount() == 2
                && categories.getChildCount() == 2 && games.getChildCount() == 2);
        View open = games.getChildAt(0);
        assertEquals("Kalyan Morning", ((TextView) open.findViewById(R.id.tv_gamename)).getText().toString());
        assertEquals("128", ((TextView) open.findViewById(R.id.tv_openpanna)).getText().toString());
        assertEquals("***", ((TextView) open.findViewById(R.id.tv_closepanna)).getText().toString());

        open.findViewById(R.id.play_icon).performClick();
        // The play button's screen is polled for, while the chart button's intent below is read at
        // once, so only the latter is expected to start within the click itself.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(GameTimeDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        open.findViewById(R.id.tv_img1).performClick();
        assertEquals(MorningChartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        categories.getChildAt(0).performClick();
        assertEquals("https://example.com/starline", shadowOf(activity).getNextStartedActivity().getDataString());
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no installed activity handles, so the second tap exercises the app's fallback
        // toast; switching it off afterwards restores the default for the rest of the test.
        shadowOf(activity.getApplication()).checkActivities(true);
        categories.getChildAt(0).performClick();
        assertEquals("No app found to open this link", ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getApplication()).checkActivities(false);

        // The closed market stays closed although its close time has not come.
        Button closed = games.getChildAt(1).findViewById(R.id.play_icon);
        assertEquals("Closed", closed.getText().toString());
        assertFalse(closed.isEnabled());

        // The two arrays pair by index, so each button must sit at the same position as the screen
        // it opens.
        Class<?>[] screens = {AddFundsActivity.class, ProfileActivity.class, QrActivity.class};
        int[] buttons = {R.id.btn_addfunds, R.id.btn_profile, R.id.btn_qr};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
