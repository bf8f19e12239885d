/*
 * Lists either category groups or individual categories in a RecyclerView, chosen by showGroups.
 * Group rows take their title and a local icon from the group name. Category rows take the
 * category name and load their icon with Glide from the asset path. The item matching selectedKey,
 * ignoring case, gets a highlight background. Taps go through CategoryItemClickListener to
 * listener, with the row's adapter position.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.paisatracker.transaction.model.CategoryGroupModel;

import java.util.ArrayList;

import ui.helpers.DrawableUtils;
import app.image.ImageLoader;
import app.ui3.ViewIndexListener;

public final class CategoryAdapter extends RecyclerView.Adapter {
    // Group name (group mode) or category id (category mode) of the highlighted item
    public String selectedKey;
    /**
     * Bound when showGroups is false; also counted when groupList is null.
     */
    public ArrayList<CategoryGroupModel.Categories> categoryList;
    public Context context;
    public ArrayList<CategoryGroupModel.CategoryGroups> groupList;
    public ViewIndexListener listener;
    /**
     * Read on every count and bind, so it decides which list the adapter shows.
     */
    public boolean showGroups;

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public LinearLayout linearLayout;
        public View rootView;
        public TextView title;

        public CategoryViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.icon = (ImageView) view.findViewById(2131362956);
            this.title = (TextView) view.findViewById(2131364476);
            this.linearLayout = (LinearLayout) view.findViewById(2131363325);
        }
    }

    @Override
    public final long getItemId(int i) {
        // Ids are positions and change when items move.
        return (long) i;
    }

    @Override
    public final int getItemCount() {
        // The count comes from the same list that onBindViewHolder binds for the current mode.
        ArrayList arrayList = this.groupList;
        if (!this.showGroups || arrayList == null) {
            return this.categoryList.size();
        }
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        if (this.showGroups) {
            categoryViewHolder.title.setText(this.groupList.get(i).getCategoryGroupName());
            categoryViewHolder.icon.setImageDrawable(DrawableUtils.getCategoryDrawable(this.context, this.groupList.get(i).getCategoryGroupName()));
            // Both branches set a background, so a recycled holder drops any highlight left from
            // its previous item.
            String selected = this.selectedKey;
            if (selected != null && selected.equalsIgnoreCase(this.groupList.get(i).getCategoryGroupName())) {
                categoryViewHolder.itemView.setBackground(DrawableUtils.loadDrawable(this.context, 2131233278));
            } else {
                categoryViewHolder.itemView.setBackgroundColor(DrawableUtils.getColor(this.context, 2131100371));
            }
        } else {
            categoryViewHolder.title.setText(this.categoryList.get(i).getCategoryName());
            // The same drawable serves as both placeholder and error image, so a failed load still
            // shows an icon.
            com.bumptech.glide.Glide.with(this.context).load(this.categoryList.get(i).getAssetPath()).placeholder(2131232804).error(2131232804).into(categoryViewHolder.icon);
            String selected = this.selectedKey;
            if (selected != null && selected.equalsIgnoreCase(this.categoryList.get(i).getCategoryId())) {
                categoryViewHolder.itemView.setBackground(DrawableUtils.loadDrawable(this.context, 2131233278));
            } else {
                categoryViewHolder.itemView.setBackgroundColor(DrawableUtils.getColor(this.context, 2131100371));
            }
        }
        // The holder, not the position, is passed, so the position is read when the tap happens.
        categoryViewHolder.linearLayout.setOnClickListener(new CategoryItemClickListener(this, categoryViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(this.context).inflate(2131558520, viewGroup, false));
    }

    /**
     * selectedKey is not set here and starts null, so nothing is highlighted until a caller
     * assigns it.
     */
    public CategoryAdapter(ArrayList<CategoryGroupModel.CategoryGroups> arrayList, ArrayList<CategoryGroupModel.Categories> arrayList2, Context context, boolean z, ViewIndexListener viewIndexListener) {
        this.groupList = arrayList;
        this.categoryList = arrayList2;
        this.context = context;
        this.showGroups = z;
        this.listener = viewIndexListener;
    }
}
