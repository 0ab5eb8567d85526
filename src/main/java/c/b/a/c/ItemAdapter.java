/*
 * Backs a RecyclerView list of media items and narrows it through a text filter. The adapter keeps
 * two lists: mItemList, the full list as passed in, and mFilteredList, which positions, counts and
 * bindings all read. Filtering builds a new list from mItemList on the Filter's worker thread.
 * publishResults then swaps that list into mFilteredList on the main thread and redraws the list.
 */
package c.b.a.c;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bayu.ceramahofflineustadfirandaandirja.R;

import c.b.a.f.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each media item as a row of title and description; the filter keeps the items whose title
 * holds the typed text, case ignored, and all of them for an empty text.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    private List<MediaItem> mItemList;
    /**
     * Starts as the very list passed in, not a copy. After a filter it is a new list holding a
     * subset of mItemList.
     */
    private List<MediaItem> mFilteredList;

    /**
     * One filter for the adapter, so a newer text always replaces the results of an older one.
     */
    private final Filter mFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String text = constraint.toString().toLowerCase();
            List<MediaItem> filtered = new ArrayList<>();
            for (MediaItem item : mItemList) {
                // Lower-casing both sides makes the match ignore case, so typing TALK keeps
                // Morning Talk.
                if (item.getTitle().toLowerCase().contains(text)) {
                    filtered.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = filtered;
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering stores an ArrayList of MediaItem in values.
            // The whole data set is redrawn because any rows may have come or gone.
            mFilteredList = (List<MediaItem>) results.values;
            notifyDataSetChanged();
        }
    };

    public ItemAdapter(Context context, List<MediaItem> itemList) {
        this.mContext = context;
        this.mItemList = itemList;
        this.mFilteredList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_media, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions index the filtered list, so a row number never refers to mItemList directly.
        MediaItem item = mFilteredList.get(position);
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView description;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
        }
    }
}
