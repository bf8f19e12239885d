/*
 * ArrayAdapter for spinners whose first item acts as a hint: position 0 is shown as hint text in
 * both the closed and the dropdown view, and later positions show the item's toString(). getView
 * and getDropDownView inflate a new layout on every call instead of reusing the view passed in. An
 * optional icon is drawn at the start of the closed view's text. select() stores a position and
 * triggers a redraw.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalsania.paisatrackr.R;

import java.util.List;

import ui.helpers.DrawableUtils;

public final class DropdownAdapter<T> extends ArrayAdapter<T> {
    public Context context;
    /**
     * visibleItems is set to the same list as items; the count and lookups below use only items.
     */
    public List<T> items, visibleItems;
    public LayoutInflater inflater;
    public Drawable icon;

    public DropdownAdapter(Context context, List<T> items) {
        // The three constructors differ only in the layout given to the superclass and in whether
        // an icon is kept.
        super(context, R.layout.item_spinner, items);
        this.context = context;
        this.items = items;
        this.visibleItems = items;
        this.inflater = LayoutInflater.from(context);
    }

    /** The layout goes to ArrayAdapter; rows are still drawn by getView/getDropDownView below. */
    public DropdownAdapter(Context context, int resource, List<T> items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
        this.visibleItems = items;
        this.inflater = LayoutInflater.from(context);
    }

    public DropdownAdapter(Context context, List<T> items, Drawable icon) {
        super(context, R.layout.item_spinner, items);
        this.context = context;
        this.items = items;
        this.visibleItems = items;
        this.inflater = LayoutInflater.from(context);
        this.icon = icon;
    }

    /** The row last marked as chosen with select(). */
    public int selectedPosition;

    /**
     * Only stores the index and refreshes; the row views built below do not read selectedPosition.
     */
    public void select(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the spinner shows no rows. getItem still indexes the
        // list directly.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // The first entry is shown as a hint
    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        // The view argument is replaced with a fresh inflation every time.
        view = inflater.inflate(R.layout.item_dropdown, parent, false);
        TextView textView = view.findViewById(R.id.text);
        if (position != 0) {
            // For example, with items ["Select", "A"], position 1 sets text "A" and position 0
            // sets hint "Select". The list is copied to an array on each call just to index it.
            textView.setText(items.toArray(new Object[items.size()])[position].toString());
        } else {
            textView.setHint(items.toArray(new Object[items.size()])[position].toString());
        }

        return view;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        view = inflater.inflate(R.layout.item_spinner, parent, false);
        TextView textView = view.findViewById(R.id.text);

        // The text color is applied before the hint branch, so it holds for both cases.
        textView.setTextColor(DrawableUtils.getColor(context, R.color.title_1));

        if (position == 0) {
            textView.setHintTextColor(DrawableUtils.getColor(context, R.color.hint));
            textView.setHint(items.toArray(new Object[items.size()])[position].toString());
        } else {
            // An out-of-range position is caught and logged, and the text is left empty.
            try {
                textView.setText(items.toArray(new Object[items.size()])[position].toString());
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        if (icon != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            // 10dp is converted to pixels with the display density; for example, a density of 2.0
            // gives 20 px.
            textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
        }

        return view;
    }
}
