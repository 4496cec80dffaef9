/*
 * Robolectric tests that start MainActivity on the bundled CSV and check the list rows, the
 * intents fired by row clicks, the detail screen, and search filtering. JUnit builds a new
 * instance per test, so each test gets a freshly set-up activity from the field initialisers.
 * Expected strings and counts assume the raw resource holds these four toilets in this order.
 */
package com.david.lu.taipeitoilet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private ListView list = activity.findViewById(R.id.list);

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a view inside a laid-out row and returns the intent the activity then started, or
     * null if it started none.
     */
    private Intent click(int row, int id) {
        list.getChildAt(row).findViewById(id).performClick();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listShowsEveryToilet() {
        // getChildCount counts laid-out row views, so this relies on all four rows fitting on
        // screen.
        assertEquals(4, list.getChildCount());
        assertEquals("臺北市信義區光復南路133號", text(list.getChildAt(3), R.id.ItemInfo));
        for (int row = 0; row < 4; row++) {
            assertNotNull(((ImageView) list.getChildAt(row).findViewById(R.id.ItemImage)).getDrawable());
            assertEquals("Map", text(list.getChildAt(row), R.id.ItemButton));
        }
    }

    @Test
    public void mapButtonShowsTheRowsToilet() {
        Intent intent = click(1, R.id.ItemButton);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The coordinates appear twice, the second time with the address as the pin label.
        assertEquals("geo:25.0347,121.5218?q=25.0347,121.5218(臺北市中正區中山南路21號)",
                intent.getDataString());
    }

    @Test
    public void addressOpensTheDetailScreen() {
        Intent intent = click(2, R.id.ItemInfo);
        // The clicked row's intent starts the detail screen, so its extras reach DetailActivity
        // unchanged.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Coordinates are printed through double-to-string conversion, which drops trailing zeros,
        // as in 121.517.
        assertEquals("國營臺灣鐵路公司\n臺北車站\n臺北市中正區北平西路3號\n車站\n25.0478\n121.517",
                text(detail.getWindow().getDecorView(), R.id.detail));
    }

    @Test
    public void searchFiltersByTitleOrAddress() {
        EditText search = activity.findViewById(R.id.search);
        String[] queries = {"公園", "中正區", "高雄", ""};
        String[] titles = {"大安森林公園", "中正紀念堂臺北車站", "", "大安森林公園中正紀念堂臺北車站松山文創園區"};
        for (int q = 0; q < queries.length; q++) {
            search.setText(queries[q]);
            // The filter publishes its results through the main looper, so the list updates only
            // after idling.
            ShadowLooper.idleMainLooper();
            String shown = "";
            for (int i = 0; i < list.getCount(); i++) {
                shown += ((Toilet) list.getItemAtPosition(i)).getTitle();
            }
            // The query is the failure message. An unmatched query expects an empty list, and the
            // empty query expects all four titles in file order.
            assertEquals(queries[q], titles[q], shown);
        }
    }
}
