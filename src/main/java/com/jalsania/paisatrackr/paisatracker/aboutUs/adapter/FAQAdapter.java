/*
 * Feeds an ExpandableListView of frequently asked questions straight from two string-array
 * resources, with one group per question and one child row holding the matching answer. Group and
 * child rows are inflated once and reused through convertView. Both read the array entry at the
 * group position, so the question and answer arrays must stay in the same order. Item lookups and
 * ids are not backed by data objects; rows are built only from positions.
 */
package com.jalsania.paisatrackr.paisatracker.aboutUs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalsania.paisatrackr.R;

public class FAQAdapter extends BaseExpandableListAdapter {

    public Context context;

    public FAQAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // The group count comes from the question array alone, so an answer array shorter than
        // this throws when a later group is expanded.
        return context.getResources().getStringArray(R.array.faq_array_question).length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each question expands to a single answer row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflate only when the list has no recycled row to hand over; a reused row keeps its
        // views and just gets new text and icon below.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.itl_faq_parent, null);
        }
        // The same numeric view id is looked up in both the parent and the child layout, so both
        // must hold a text view under it.
        TextView tv = (TextView) convertView.findViewById(2131364699);
        tv.setText(context.getResources().getStringArray(R.array.faq_array_question)[groupPosition]);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.imv_faq_accordian_exp);
        // Set on every bind because a recycled row may come from any earlier state.
        imageView.setVisibility(View.VISIBLE);
        // Example: an expanded group binds the up chevron, and collapsing it rebinds the same row
        // with the down chevron.
        if (isExpanded) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_up_chevron));
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_down_chevron));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.itl_faq_child, null);
        }
        TextView tv = (TextView) convertView.findViewById(2131364699);
        // Indexed by groupPosition, not childPosition, since each group's only child sits at
        // position 0.
        tv.setText(context.getResources().getStringArray(R.array.faq_array_answer)[groupPosition]);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
