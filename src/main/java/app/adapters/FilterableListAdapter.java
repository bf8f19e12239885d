/*
 * Adapter for a suggestion popup that shows only the filtered subset of a string list. filtered
 * starts empty, so nothing is shown until a filter pass publishes results. ItemFilter keeps the
 * items that start with the typed text, or copies every item for a blank query. publishResults
 * then replaces filtered and refreshes the list. getView reuses row views through a ViewHolder
 * stored in each view's tag.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.jalsania.paisatrackr.R;

import java.util.ArrayList;
import java.util.List;

public final class FilterableListAdapter extends ArrayAdapter {
    public Context context;
    public List<String> items;
    public List<String> filtered;
    /**
     * The layout inflated for each row; the superclass constructor receives the same resource.
     */
    public int itemLayout = R.layout.layout_item_popup;
    public ItemFilter filter;

    public FilterableListAdapter(Context context, List<String> items) {
        super(context, R.layout.layout_item_popup, items);
        this.context = context;
        this.items = items;
        // Starts empty, so getCount returns 0 until the first filter result arrives.
        this.filtered = new ArrayList<>();
    }

    @Override
    public Filter getFilter() {
        // Created lazily on first request and reused after that.
        if (filter == null) {
            filter = new ItemFilter();
        }
        return filter;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new view gets its holder stored as the tag, and a recycled view reads that holder
        // back, so findViewById runs only once per view.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(itemLayout, parent, false);

            holder = new ViewHolder();
            holder.label = view.findViewById(R.id.txtLabel);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.label.setText(filtered.get(position));
        return view;
    }

    @Override
    public int getCount() {
        return filtered.size();
    }

    @Override
    public Object getItem(int position) {
        return filtered.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static final class ViewHolder {
        public TextView label;
    }

    public final class ItemFilter extends Filter {
        // Keeps the items that start with the typed text, ignoring case
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or whitespace-only query copies every item into a new list, so filtered is
            // never the same list object as items.
            if (constraint == null || constraint.toString().trim().length() == 0) {
                ArrayList<String> list = new ArrayList<>(items);
                results.values = list;
                results.count = list.size();
            } else {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    String item = items.get(i);
                    // The query is lowercased and trimmed, but the item is only lowercased. For
                    // example, " Ba" matches "Bank" and "banana" but not " bank".
                    if (item.toLowerCase().startsWith(constraint.toString().toLowerCase().trim())) {
                        list.add(item);
                    }
                }
                results.values = list;
                results.count = list.size();
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Android calls performFiltering on a worker thread and this method on the UI thread,
            // so filtered is only replaced here.
            filtered = (List<String>) results.values;
            notifyDataSetChanged();
        }
    }
}
