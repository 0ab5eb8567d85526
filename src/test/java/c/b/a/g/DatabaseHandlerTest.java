/*
 * Checks each table of DatabaseHandler by writing items and reading them back: categories,
 * playlist, history, favourites and downloads. Items are compared as sets of all-field rows, so
 * order is not checked but every column is. The fixtures a and aRenamed share one file, which
 * shows whether a second add with the same file replaces the first row.
 */
package c.b.a.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import c.b.a.f.Category;
import c.b.a.f.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /**
     * The exact counts below assume that each test starts with empty tables.
     */
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    private final MediaItem a = new MediaItem("a.mp3", "Morning Talk", "To start the day", "audio");
    private final MediaItem aRenamed = new MediaItem("a.mp3", "Early Talk", "Before dawn", "audio");
    private final MediaItem b = new MediaItem("b.mp4", "On Patience", "Hard times", "video");
    private final MediaItem c = new MediaItem("c.mp3", "On Gratitude", "Small things", "audio");

    /** Each item as one text of all four fields, so every column is checked. */
    private static Set<String> rows(List<MediaItem> items) {
        Set<String> rows = new HashSet<>();
        for (MediaItem item : items) {
            rows.add(item.getFile() + "|" + item.getTitle() + "|" + item.getDescription() + "|" + item.getType());
        }
        // Fails when two items have identical fields: [a, a] gives one row against a list size of
        // two.
        assertEquals("one row per file", items.size(), rows.size());
        return rows;
    }

    private static Set<String> rows(MediaItem... items) {
        return rows(Arrays.asList(items));
    }

    @Test
    public void categoriesKeepOneRowPerName() {
        db.AddtoCategory(new Category("Talks", "old.png"));
        db.AddtoCategory(new Category("Songs", "songs.png"));
        // A repeated name keeps the later image, so Talks ends with talks.png and two rows remain.
        db.AddtoCategory(new Category("Talks", "talks.png"));
        Set<String> names = new HashSet<>();
        for (Category category : db.getAllDataCategory()) {
            names.add(category.getCatname() + "|" + category.getCatimg());
        }
        assertEquals(new HashSet<>(Arrays.asList("Talks|talks.png", "Songs|songs.png")), names);
        assertEquals(2, db.getAllDataCategory().size());

        db.deleteAllDataCategory();
        assertTrue(db.getAllDataCategory().isEmpty());
    }

    @Test
    public void playlistListsByTypeAndLatest() {
        db.AddtoPlaylist(a);
        db.AddtoPlaylist(b);
        db.AddtoPlaylist(c);
        db.AddtoPlaylist(aRenamed);
        // aRenamed replaced a, so audio holds two rows and the latest list holds three, one per
        // file.
        assertEquals(rows(aRenamed, c), rows(db.getAllDataPlaylistType("audio")));
        assertEquals(rows(b), rows(db.getAllDataPlaylistType("video")));
        assertEquals(rows(aRenamed, b, c), rows(db.getLatest()));

        // Clearing the playlist is checked through getLatest, which returned every entry above.
        db.deleteAllDataPlaylist();
        assertTrue(db.getLatest().isEmpty());
    }

    @Test
    public void historyKeepsOneRowPerFileAndDeletes() {
        db.addHistory(a);
        db.addHistory(b);
        db.addHistory(aRenamed);
        assertEquals(rows(aRenamed, b), rows(db.getAllData()));

        // History rows are removed by passing the whole item.
        db.deleteHistory(b);
        assertEquals(rows(aRenamed), rows(db.getAllData()));
        // c is added first so deleteAllHistory is shown clearing a non-empty table.
        db.addHistory(c);
        db.deleteAllHistory();
        assertTrue(db.getAllData().isEmpty());
    }

    @Test
    public void favoritesFindAndRemoveByFile() {
        db.AddtoFavorite(a);
        db.AddtoFavorite(b);
        assertEquals(rows(a, b), rows(db.getAllDataFavorite()));
        // The single lookup returns a list, which is empty when no row has that file.
        assertEquals(rows(a), rows(db.getSingleFavorite("a.mp3")));

        db.removeFavorite("a.mp3");
        assertTrue(db.getSingleFavorite("a.mp3").isEmpty());
        assertEquals(rows(b), rows(db.getAllDataFavorite()));
    }

    @Test
    public void downloadsFindAndRemoveByFile() {
        db.AddtoDownload(a);
        db.AddtoDownload(c);
        // b goes only into the playlist, to check that download lookups read no other table.
        db.AddtoPlaylist(b);
        assertEquals(rows(a, c), rows(db.getAllDataDownload()));
        assertEquals(rows(a), rows(db.getSingleDataDownload("a.mp3")));
        assertTrue("only in the playlist", db.getSingleDataDownload("b.mp4").isEmpty());

        db.removeDownload("a.mp3");
        assertTrue(db.getSingleDataDownload("a.mp3").isEmpty());
        assertEquals(rows(c), rows(db.getAllDataDownload()));
    }
}
