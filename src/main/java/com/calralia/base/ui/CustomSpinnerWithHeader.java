/*
 * Combines a header text, an icon and a Spinner from one inflated layout into an expandable
 * section. A click on the container goes to ExpandCollapseClickListener. setChecked shows or hides
 * the spinner, swaps the icon and notifies the CustomItemClickListener. Spinner selections are
 * passed on as onItemSelected2 without the position, so callers read getSelectedPosition or getAge
 * back. itemType is an integer tag that callers set and read.
 */
package com.calralia.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class CustomSpinnerWithHeader extends LinearLayout implements AdapterView.OnItemSelectedListener {

    public Spinner spinner;
    public TextView headerView;
    public ImageView iconView;
    public CustomItemClickListener itemClickListener; // used to give interface to activity.
    public boolean checked = false; // used to determine whether section is expanded or not.
    /**
     * Stays at -1 until setType is called.
     */
    public int itemType = -1;

    public CustomSpinnerWithHeader(Context context) {
        this(context, null);
    }

    public CustomSpinnerWithHeader(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public CustomSpinnerWithHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with no parent, and the spinner gets a generated id in place of the one from
        // the layout.
        View view = inflater.inflate(2131558742, null);
        spinner = view.findViewById(2131363999);
        spinner.setId(View.generateViewId());
        spinner.setOnItemSelectedListener(this);
        headerView = view.findViewById(2131362834);
        iconView = view.findViewById(2131362905);
        RelativeLayout containerView = view.findViewById(2131362581);
        containerView.setOnClickListener(new ExpandCollapseClickListener(this));
        addView(view);

    }

    public void setAdapter(ArrayAdapter<?> spinnerAdapter) {
        spinner.setAdapter(spinnerAdapter);
    }

    public void setCustomItemClickListener(CustomItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public Spinner getSpinnerView() {
        return spinner;
    }

    public String getHeaderText() {
        return headerView.getText().toString();
    }

    public void setHeaderText(String text) {
        headerView.setText(text);
    }

    public void setImageIcon(int imageIcon) {
        iconView.setImageResource(imageIcon);
    }

    public int getSelectedPosition() {
        return spinner.getSelectedItemPosition();
    }

    /**
     * The listener is called after the view has changed, on every call, including one that sets
     * the same state again.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            iconView.setImageResource(2131232454);
            spinner.setVisibility(View.VISIBLE);
        } else {
            iconView.setImageResource(R.drawable.ic_arrow_down_grey);
            spinner.setVisibility(View.GONE);
        }

        if (itemClickListener != null)
            itemClickListener.onChecked();

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null)
            itemClickListener.onItemSelected2();

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Returns the toString of the selected item. With no adapter or an empty one, getSelectedItem
     * is null and this throws NullPointerException.
     */
    public String getAge() {
        return spinner.getSelectedItem().toString();
    }

    public interface CustomItemClickListener {
        void onChecked();

        void onItemSelected2();
    }

    public void setType(int type) {
        this.itemType = type;
    }

    public int getType() {
        return itemType;
    }
}
