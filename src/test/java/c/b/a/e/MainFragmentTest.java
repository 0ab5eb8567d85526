/*
 * Drives the real activity under Robolectric and checks the list against playlist.json, read by
 * MainFragment's own loader, so the expected titles follow the asset rather than fixed text. Each
 * action is followed by settle, because filtering finishes on a worker thread and posts its
 * results back to the main thread.
 */
package c.b.a.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /** The titles that the list shows, in order. */
    static List<String> shownTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Counts only the rows the RecyclerView has laid out as children.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** Runs what the filter's own thread and the main thread have queued. */
    static void settle() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        // The main looper is idled again last, since the filter thread's results are posted there
        // after it runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The titles of playlist.json that hold the given text, case ignored. */
    static List<String> playlistTitles(String text) throws Exception {
        JSONArray items = new JSONObject(MainFragment.loadJSONFromAsset(RuntimeEnvironment.getApplication()))
                .getJSONArray("items");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            String title = items.getJSONObject(i).getString("title");
            if (title.toLowerCase().contains(text.toLowerCase())) {
                titles.add(title);
            }
        }
        return titles;
    }

    static void assertShows(List<String> expected, MainActivity activity) {
        List<String> shown = shownTitles(activity.findViewById(R.id.recyclerview));
        assertEquals(expected.size(), shown.size());
        // Equal sizes plus containment check for the same titles while ignoring their order.
        assertTrue(shown.containsAll(expected));
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    static void type(MainActivity activity, String text) {
        ((TextView) activity.findViewById(androidx.appcompat.R.id.search_src_text)).setText(text);
        settle();
    }

    @Test
    public void listsEveryEntryOfThePlaylist() throws Exception {
        assertShows(playlistTitles(""), start());
    }

    @Test
    public void searchNarrowsTheListByTitleAndClearingShowsAll() throws Exception {
        MainActivity activity = start();
        // Typing upper case while the expected titles are matched in lower case checks that the
        // search ignores case.
        type(activity, "TALK");
        List<String> talks = playlistTitles("talk");
        // Guards the test itself: the word must match some titles but not all, or the narrowing
        // would go unseen.
        assertTrue(talks.size() > 0 && talks.size() < playlistTitles("").size());
        assertShows(talks, activity);
        type(activity, "");
        assertShows(playlistTitles(""), activity);
    }

    @Test
    public void retryHidesThePanelReloadsTheListAndSaysSo() throws Exception {
        MainActivity activity = start();
        View panel = activity.findViewById(R.id.dialog_error_con);
        assertNotEquals(View.VISIBLE, panel.getVisibility());
        // Narrowing first means that a full list after retry proves the list was reloaded.
        type(activity, "talk");

        activity.findViewById(R.id.btn_retry).performClick();
        settle();
        assertNotEquals(View.VISIBLE, panel.getVisibility());
        assertShows(playlistTitles(""), activity);
        assertEquals(activity.getString(R.string.notif_retry), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadablePlaylistShowsThePanel() {
        MainActivity activity = start();
        // A fresh AssetManager takes the place of the app's, so playlist.json can't be read and
        // loadJSON must take its failure path.
        MainFragment.loadJSON(new ContextWrapper(activity) {
            @Override
            public AssetManager getAssets() {
                return new AssetManager();
            }
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialog_error_con).getVisibility());
    }
}
