/*
 * Round-trips each value kind through PrefsHelper on the Robolectric application context, first
 * reading unset keys for their defaults.
 */
package c.b.a.g;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

    @Test
    public void savesAndReadsBackEachKindWithDefaultsForMissingKeys() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", PrefsHelper.getString("last_title", context));
        assertEquals(false, PrefsHelper.getBoolean("shuffle", context));
        // Unlike getBoolean, getBooleanAds defaults to true for a missing key.
        assertEquals(true, PrefsHelper.getBooleanAds("ads", context));
        assertEquals(Integer.valueOf(0), PrefsHelper.getInteger("plays", context));
        assertEquals(0L, PrefsHelper.getLong("last_played", context));

        PrefsHelper.saveString("last_title", "Morning Talk", context);
        PrefsHelper.saveBoolean("shuffle", true, context);
        PrefsHelper.saveBoolean("ads", false, context);
        PrefsHelper.saveInteger("plays", 7, context);
        // The value exceeds Integer.MAX_VALUE, 2147483647, so it reads back intact only if stored
        // as a long.
        PrefsHelper.saveLong("last_played", 1_700_000_000_000L, context);

        assertEquals("Morning Talk", PrefsHelper.getString("last_title", context));
        assertEquals(true, PrefsHelper.getBoolean("shuffle", context));
        assertEquals(false, PrefsHelper.getBooleanAds("ads", context));
        assertEquals(Integer.valueOf(7), PrefsHelper.getInteger("plays", context));
        assertEquals(1_700_000_000_000L, PrefsHelper.getLong("last_played", context));
        // Reading the raw default SharedPreferences shows that the count is stored there as an int
        // under the key as given.
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(context).getInt("plays", 0));
    }
}
