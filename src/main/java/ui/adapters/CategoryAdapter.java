/*
 * Shows category groups in a RecyclerView, each with an icon chosen from the group name and a
 * highlighted background when the group is checked. Checked state lives on the group models.
 * CategoryClickListener changes that state, records the tapped position in selectedPosition and
 * reports the tap to the optional listener. When singleSelect is set, the recorded position lets
 * the next tap clear the previous choice.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.transaction.model.CategoryGroupModel;

import java.util.ArrayList;

import ui.helpers.DrawableUtils;
import app.ui3.ViewIndexListener;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * The listener is optional; while it is null, taps only change selection.
     */
    public ViewIndexListener listener;
    public Context mContext;
    public ArrayList<CategoryGroupModel.CategoryGroups> mDataset;
    /**
     * Position of the last tapped group, or -1 before any tap. It is updated in both modes but
     * read only when singleSelect is true.
     */
    public int selectedPosition = -1;
    /**
     * Defaults to false, which lets several groups be checked at once.
     */
    public boolean singleSelect;

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView label;
        public View rootView;

        public CategoryViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.imageView = (ImageView) view.findViewById(R.id.categoryIcon);
            this.label = (TextView) view.findViewById(R.id.label);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.category_group_item, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.mDataset.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        CategoryGroupModel.CategoryGroups categoryGroups = this.mDataset.get(i);
        categoryViewHolder.label.setText(categoryGroups.getCategoryGroupName());
        categoryViewHolder.imageView.setImageDrawable(DrawableUtils.getCategoryDrawable(this.mContext, categoryGroups.getCategoryGroupName()));
        if (categoryGroups.isChecked()) {
            categoryViewHolder.itemView.setBackgroundDrawable(this.mContext.getResources().getDrawable(R.mipmap.row_bg_select));
        } else {
            categoryViewHolder.itemView.setBackgroundColor(this.mContext.getResources().getColor(R.color.background_transparent));
        }
        // The listener keeps the holder so it can read the row's current adapter position at tap
        // time.
        categoryViewHolder.itemView.setOnClickListener(new CategoryClickListener(this, categoryViewHolder, categoryGroups));
    }

    public CategoryAdapter(Context context, ArrayList<CategoryGroupModel.CategoryGroups> groups) {
        this.mContext = context;
        this.mDataset = groups;
    }
}
