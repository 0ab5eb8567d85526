package c.b.a.e;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bayu.ceramahofflineustadfirandaandirja.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /** The titles that the list shows, in order. */
    static List<String> shownTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void listsEveryEntryOfThePlaylist() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        JSONArray items = new JSONObject(MainFragment.loadJSONFromAsset(RuntimeEnvironment.getApplication()))
                .getJSONArray("items");
        List<String> titles = shownTitles(activity.findViewById(R.id.recyclerview));
        assertEquals(items.length(), titles.size());
        for (int i = 0; i < items.length(); i++) {
            assertEquals(true, titles.contains(items.getJSONObject(i).getString("title")));
        }
    }
}
