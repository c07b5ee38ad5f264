package com.zalvobex.matka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvobex.matka.Activity.GameTimeDetailActivity;
import com.zalvobex.matka.Activity.MainActivity;
import com.zalvobex.matka.Activity.MorningChartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends BackendTestBase {

    @Test
    public void showsTheSeededListsAndOpensPlayAndChart() {
        signInSeededUser();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewGroup slider = activity.findViewById(R.id.imageSlider);
        RecyclerView categories = activity.findViewById(R.id.rv_category);
        RecyclerView games = activity.findViewById(R.id.rv_games);
        waitFor(() -> ((ViewGroup) slider.getChildAt(0)).getChildCount() == 2
                && categories.getChildCount() == 2 && games.getChildCount() == 2);
        View open = games.getChildAt(0);
        assertEquals("Kalyan Morning", ((TextView) open.findViewById(R.id.tv_gamename)).getText().toString());
        assertEquals("128", ((TextView) open.findViewById(R.id.tv_openpanna)).getText().toString());
        assertEquals("***", ((TextView) open.findViewById(R.id.tv_closepanna)).getText().toString());

        open.findViewById(R.id.play_icon).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(GameTimeDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        open.findViewById(R.id.tv_img1).performClick();
        assertEquals(MorningChartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
