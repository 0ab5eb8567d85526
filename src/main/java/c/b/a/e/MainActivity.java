/*
 * Hosts MainFragment as the whole content view.
 */
package c.b.a.e;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher activity: shows MainFragment under the action bar.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MainFragment())
                    .commit();
        }
    }
}
