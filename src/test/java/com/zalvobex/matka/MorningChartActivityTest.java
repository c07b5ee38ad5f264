/*
 * Opens the chart screen for game "1" without signing in and checks the past results it lists,
 * then rebinds a holder to see that row colours do not carry over.
 */
package com.zalvobex.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvobex.matka.Activity.MorningChartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MorningChartActivityTest extends BackendTestBase {

    @Test
    public void listsTheGamesPastResults() {
        Intent intent = new Intent().putExtra("id", "1").putExtra("gamename", "Kalyan Morning");
        MorningChartActivity activity = Robolectric.buildActivity(MorningChartActivity.class, intent).setup().get();
        assertEquals("Kalyan Morning", ((TextView) activity.findViewById(R.id.tv_gamename)).getText().toString());
        RecyclerView chart = activity.findViewById(R.id.rv_chart);
        // getChart in BackendServer keeps only the seeded rows whose gameId matches the posted
        // game_id; two such rows are expected here.
        waitFor(() -> chart.getChildCount() == 2);
        assertEquals("12-12-2026", ((TextView) chart.getChildAt(0).findViewById(R.id.tv_data)).getText().toString());
        assertEquals("16", ((TextView) chart.getChildAt(0).findViewById(R.id.tv_middle)).getText().toString());
        assertEquals("158", ((TextView) chart.getChildAt(1).findViewById(R.id.tv_end)).getText().toString());

        // The first row's jodi is red; its holder, bound again to the second row, looks like that row.
        TextView redJodi = chart.getChildAt(0).findViewById(R.id.tv_middle);
        int plain = ((TextView) chart.getChildAt(1).findViewById(R.id.tv_middle)).getCurrentTextColor();
        assertNotEquals(plain, redJodi.getCurrentTextColor());
        ((RecyclerView.Adapter) chart.getAdapter()).bindViewHolder(chart.getChildViewHolder(chart.getChildAt(0)), 1);
        assertEquals(plain, redJodi.getCurrentTextColor());
    }
}
