/*
 * A labelled spinner built from an inflated layout holding a title, an error line, a divider and
 * an AppCompatSpinner. Callers fill it through setAdapter or setItemsArray and register a
 * SpinnerSelectionListener; each selection clears the error text, recolours the divider depending
 * on whether the first row is chosen, and reports the position shifted down by one. setError shows
 * the error line and focuses the spinner, or hides the line.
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

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalsania.paisatrackr.R;

import compat.ColorCompat;

import java.util.ArrayList;

import app.adapters.BasicListAdapter;
import app.ui3.SpinnerSelectionListener;

public class CustomBankListSpinner extends LinearLayout implements AdapterView.OnItemSelectedListener {
    public AppCompatSpinner spinner;
    public AppCompatTextView titleView,errorView;
    public View divider;
    public SpinnerSelectionListener clickListener;
    public Context context;
    public CustomBankListSpinner(Context context) {
        super(context);
        this.context=context;
        init(context);
    }
    public CustomBankListSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init(context);
    }

    public CustomBankListSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init(context);
    }

    public void setHint(String hint) {
        if(hint!=null)
        titleView.setText(hint);
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    public void setAction(boolean isClickable) {
        spinner.setEnabled(isClickable);
    }

    public void setAdapter(BasicListAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.custom_banklist_spinner,null);
        titleView=rootView.findViewById(R.id.text_title);
        errorView=rootView.findViewById(R.id.text_error);
        divider=rootView.findViewById(R.id.divider);
        spinner=rootView.findViewById(R.id.spinner);
        // The spinner reports an initial selection of row 0 once an adapter is attached and laid
        // out, so setClickListener must be called before then.
        spinner.setOnItemSelectedListener(this);
        addView(rootView);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        errorView.setText(null);
        // Row 0 gets one divider colour and every other row gets the regular divider colour.
        if (position == 0) {
            divider.setBackgroundColor(ColorCompat.Resolver.getColor(context,2131100032));
        } else {
            divider.setBackgroundColor(ColorCompat.Resolver.getColor(context,R.color.colorDivider));
        }
        // Subtracting one makes row 1 arrive as 0 and row 0 as -1; clickListener must already be
        // set because every selection calls it.
        clickListener.onSpinnerSelected(spinner,position-1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void setClickListener(SpinnerSelectionListener clickListener) {
        this.clickListener=clickListener;
    }

    public void setError(String errorTxt) {
        if(errorTxt!=null) {
            errorView.setVisibility(VISIBLE);
            errorView.setText(errorTxt);
            // requestFocusFromTouch lets the spinner take focus even in touch mode.
            spinner.requestFocusFromTouch();
        }else {
            errorView.setVisibility(GONE);
            // Hiding changes visibility only; any error text set earlier stays until the next
            // selection clears it.
            errorView.setError(null);
        }
    }

    public void setItemsArray(ArrayList<?> mylist) {
        // ArrayAdapter shows each element through its toString in the platform's simple spinner
        // layouts, and this adapter replaces any set earlier through setAdapter.
        ArrayAdapter dataAdapter = new ArrayAdapter(getContext(),
                android.R.layout.simple_spinner_item, mylist);

        // Drop down layout style
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter);
    }
}
