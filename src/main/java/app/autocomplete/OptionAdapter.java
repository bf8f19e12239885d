/*
 * ArrayAdapter that treats position 0 as a hint row: both the closed view and the drop-down show
 * its text as a hint. Other rows show the item's toString with "&amp;" replaced. items and
 * allItems reference the caller's list, which is also handed to ArrayAdapter, so addItems grows
 * that same list. Callers still need notifyDataSetChanged to refresh the display.
 */
package app.autocomplete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

public final class OptionAdapter<T> extends ArrayAdapter<T> {
    public List<T> items, allItems;
    public Context context;
    public LayoutInflater inflater;

    public OptionAdapter(Context context, List<T> models) {
        super(context, 2131558961, models);
        this.context = context;
        this.items = models;
        allItems = models;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (items == null) return 0;
        else return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused.
        View listItem = inflater.inflate(2131558631, parent, false);
        TextView textView = listItem.findViewById(2131363042);
        // The drop-down shows "&amp;" as "&", while the closed view shows it as " & " with spaces.
        if (position != 0)
            textView.setText(items.get(position).toString().replace("&amp;", "&"));
        else textView.setHint(items.get(position).toString());
        return listItem;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View listItem = inflater.inflate(2131558961, null, false);
        TextView textView = listItem.findViewById(2131363042);
        // The hint colour is applied only to row 0. Failures while reading the item are printed
        // and leave the row blank.
        if (position == 0) {
            textView.setHintTextColor(context.getResources().getColor(2131100357));
            try {
                textView.setHint(items.get(position).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else try {
            textView.setText(items.get(position).toString().replace("&amp;", " & "));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listItem;
    }

    public void addItems(List<T> list) {
        items.addAll(list);
    }
}
