/*
 * Reads the bundled playlist.json asset, turns each entry of its "items" array into a MediaItem,
 * shuffles them and shows them in a RecyclerView through a fresh ItemAdapter, while text typed
 * into the menu's SearchView is passed to that adapter's filter. The list, views and adapter live
 * in static fields so the static loadJSON can reach them, which means onCreateView must assign
 * recyclerView and dialog_error_con before any loadJSON call. A failed parse shows the error
 * container, and its retry button runs the load again.
 */
package c.b.a.e;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bayu.ceramahofflineustadfirandaandirja.R;

import c.b.a.c.ItemAdapter;
import c.b.a.f.MediaItem;
import c.b.a.g.DatabaseHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends Fragment {

    /**
     * One list instance for the whole class, emptied and refilled on every load and passed to each
     * new adapter.
     */
    public static List<MediaItem> mItemList = new ArrayList<>();
    /**
     * These static view fields point at the views from the most recent onCreateView; loadJSON
     * writes through recyclerView and dialog_error_con.
     */
    public static RecyclerView recyclerView;
    public static DatabaseHandler databaseHandler;
    public static ItemAdapter mAdapter;
    public static LinearLayout dialog_error_con;
    public static AppCompatTextView notif_no_data;
    public static AppCompatButton btn_retry;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns this view and the framework adds it
        // to the container itself.
        View rootView = inflater.inflate(R.layout.fragment_main_list, container, false);

        recyclerView = rootView.findViewById(R.id.recyclerview);
        notif_no_data = rootView.findViewById(R.id.notif_no_data);
        dialog_error_con = rootView.findViewById(R.id.dialog_error_con);
        // Hidden at start; loadJSON shows it when the playlist can't be parsed, and the retry
        // button's handler hides it again.
        dialog_error_con.setVisibility(View.INVISIBLE);

        // Without this the fragment's onCreateOptionsMenu is never called and the search box is
        // never wired up.
        setHasOptionsMenu(true);

        databaseHandler = new DatabaseHandler(getContext());

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        // Runs on the main thread, so the asset is read and parsed before the view is returned.
        loadJSON(getContext());

        btn_retry = rootView.findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before reloading so that a second failure shows it again; the toast below
                // appears whatever the reload's outcome.
                dialog_error_con.setVisibility(View.INVISIBLE);
                loadJSON(getContext());
                Toast.makeText(getContext(), getResources().getString(R.string.notif_retry), Toast.LENGTH_LONG).show();
            }
        });

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.main, menu);
        // The cast requires the menu item's action view to be the androidx SearchView class.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // mAdapter is assigned only by loadJSON after a parse that does not throw, so it
                // is still null while the first load has failed.
                if (mAdapter != null) mAdapter.getFilter().filter(text);
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Rebuilds the list from the asset: it clears the list, parses every entry, shuffles and
     * installs a new adapter, and any JSONException stops the rest and shows the error container
     * instead.
     */
    public static void loadJSON(Context context){
        mItemList.clear();
        try {
            // A null string from a failed asset read becomes the text "null", which the JSONObject
            // constructor rejects with a JSONException, caught below.
            JSONObject obj = new JSONObject(String.valueOf(loadJSONFromAsset(context)));
            // getJSONArray and each getString throw if their key is missing, so one bad entry ends
            // the load; for example, three items where the second lacks "type" leave one item in
            // mItemList, no new adapter, and the RecyclerView keeps whatever adapter it had.
            JSONArray m_jArry = obj.getJSONArray("items");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                MediaItem item = new MediaItem(
                        jo_inside.getString("file"),
                        jo_inside.getString("title"),
                        jo_inside.getString("description"),
                        jo_inside.getString("type"));
                mItemList.add(item);
            }
            // Order differs on every load, retries included.
            Collections.shuffle(mItemList);
            mAdapter = new ItemAdapter(context, mItemList);
            recyclerView.setAdapter(mAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
            dialog_error_con.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns the whole playlist.json asset decoded as UTF-8, or null if opening or reading it
     * throws an IOException.
     */
    public static String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("playlist.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
