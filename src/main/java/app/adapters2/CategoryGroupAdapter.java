/*
 * Turns category groups into a list of rows, each with an icon and a name, and caches each row's
 * views in a holder stored in the view's tag. A group whose isChecked flag is set is drawn
 * highlighted. It is also reported with its position to the hosting TransactionActivity through
 * selectCategoryGroup, on each getView call for that row.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionActivity;
import com.jalsania.paisatrackr.paisatracker.transaction.model.CategoryGroupModel;

import java.util.ArrayList;

import ui.helpers.DrawableUtils;

public final class CategoryGroupAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<CategoryGroupModel.CategoryGroups> groups;
    public LayoutInflater inflater;

    public final class CategoryGroupViewHolder {
        public ImageView icon;
        public TextView title;

        public CategoryGroupViewHolder(View view) {
            this.icon = (ImageView) view.findViewById(2131362956);
            this.title = (TextView) view.findViewById(2131364476);
        }
    }

    @Override
    public final Object getItem(int i) {
        return this.groups.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final int getCount() {
        return this.groups.size();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        CategoryGroupViewHolder categoryGroupViewHolder;
        // The holder is created once per inflated view and fetched from the tag on reuse, so
        // findViewById runs only for new rows.
        if (view == null) {
            view = this.inflater.inflate(2131558520, null);
            categoryGroupViewHolder = new CategoryGroupViewHolder(view);
            view.setTag(categoryGroupViewHolder);
        } else {
            categoryGroupViewHolder = (CategoryGroupViewHolder) view.getTag();
        }
        Context context;
        // Both branches set the background, so a reused row does not keep another group's
        // highlight.
        if (this.groups.get(i).isChecked()) {
            view.setBackgroundDrawable(this.context.getResources().getDrawable(2131233278));
            context = this.context;
            ((TransactionActivity) context).selectCategoryGroup(i);
        } else {
            view.setBackgroundColor(DrawableUtils.getColor(this.context, 2131100371));
        }
        categoryGroupViewHolder.title.setText(this.groups.get(i).getCategoryGroupName());
        categoryGroupViewHolder.icon.setImageDrawable(DrawableUtils.getCategoryDrawable(this.context, this.groups.get(i).getCategoryGroupName()));
        return view;
    }

    /**
     * Takes a raw list; its elements are read as CategoryGroups through the typed field.
     */
    public CategoryGroupAdapter(Context context, ArrayList arrayList) {
        this.groups = arrayList;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }
}
