/*
 * Wraps an inflated layout with a label, an error line, a divider and a spinner in a LinearLayout.
 * The spinner reports selections to this view, which clears the error text and forwards the index
 * to the SpinnerSelectionListener, shifted down by one. setError shows or hides the error line.
 * setSpinnerEnabled toggles the spinner and also attaches or detaches the selection callback.
 */
package com.jalsania.paisatrackr.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import app.adapters.DropdownAdapter;
import app.ui3.SpinnerSelectionListener;

import com.jalsania.paisatrackr.R;

import java.util.ArrayList;

public class CustomLablledSpinner extends LinearLayout implements AdapterView.OnItemSelectedListener {


    public AppCompatSpinner spinner;
    public AppCompatTextView labelView;
    /**
     * May be null; in that case a selection only clears the error text.
     */
    public SpinnerSelectionListener listener;
    public AppCompatTextView errorView;
    public View divider;

    public CustomLablledSpinner(final Context context) {
        super(context);
        this.initView(context);
    }

    public CustomLablledSpinner(final Context context, AttributeSet attr) {
        super(context, attr);
        this.initView(context);
    }

    public CustomLablledSpinner(final Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.initView(context);
    }

    public void setAction(boolean enable) {
        spinner.setEnabled(enable);
    }

    public void setAdapter(DropdownAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public void setClickListener(SpinnerSelectionListener listener) {
        this.listener = listener;
    }

    public void setHint(String hint) {
        if (hint != null) {
            this.labelView.setText(hint);
        }
    }

    public final void initView(final Context context) {
        // Inflated without a parent and then added as the child of this LinearLayout.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_labelled_spinner, null);

        labelView = view.findViewById(R.id.label);
        errorView = view.findViewById(R.id.error_view);
        divider = view.findViewById(R.id.divider);

        spinner = view.findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);

        addView(view);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Spinner spinner = (Spinner) adapterView;
        // Selecting any item clears the error text but leaves the visibility of errorView as it
        // is.
        errorView.setText(null);
        if (listener != null) {
            // The index is shifted by one: position 0 is reported as -1 and position 3 as 2.
            listener.onSpinnerSelected(spinner, position - 1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public void setError(String error) {
        if (error != null) {
            errorView.setVisibility(VISIBLE);

            errorView.setText(error);
            // After the error is shown, touch-mode focus is requested on the spinner.
            spinner.requestFocusFromTouch();
        } else {
            errorView.setText(null);
            errorView.setVisibility(GONE);
        }
    }

    public void setItemsArray(ArrayList<?> models) {
        // Uses the platform item layouts, so each model is displayed through its toString().
        ArrayAdapter<?> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, models);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    public void setRightImage(@DrawableRes int image) {
        this.labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, image, 0);
        // The padding of 5 is in pixels, between the label text and the right-hand icon.
        this.labelView.setCompoundDrawablePadding(5);

    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    public void setSpinnerEnabled(boolean val) {
        spinner.setEnabled(val);
        // Disabling also detaches this listener, so selections made in the meantime, for example
        // through setSelection, reach neither onItemSelected nor the SpinnerSelectionListener;
        // enabling attaches it again.
        spinner.setOnItemSelectedListener(val ? this : null);
    }


}
