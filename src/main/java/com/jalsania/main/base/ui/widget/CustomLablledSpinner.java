/*
 * Wraps an inflated label, AppCompatSpinner, error text, left logo and bottom line in a
 * LinearLayout, configured from styled attributes at construction. The widget listens to its own
 * spinner and reports each selection to a SpinnerSelectionListener, mapping the first entry to -1.
 * Errors appear in a separate text view below the spinner; a new selection clears their text but
 * does not hide the view.
 */
package com.jalsania.main.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import app.adapters.DropdownAdapter;
import app.callback.SpinnerSelectionListener;

import com.jalsania.R;

public class CustomLablledSpinner extends LinearLayout implements AdapterView.OnItemSelectedListener {

    public AppCompatTextView labelView;
    public AppCompatSpinner spinner;
    public AppCompatTextView errorView;
    public SpinnerSelectionListener clickListener;
    public View bottomLine;

    public CustomLablledSpinner(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Attribute index 1 supplies the logo, and index 0 supplies label text that also tints the
     * spinner background with colorPrimary; with a null array the label stays as inflated.
     */
    public final void initView(Context context, TypedArray a) {
        View view = LayoutInflater.from(context).inflate(R.layout.pb_custom_view_input_spinner, null);
        labelView = view.findViewById(R.id.spinner_heading);
        errorView = view.findViewById(R.id.error_message);
        bottomLine = view.findViewById(R.id.spinner_bottom_line);
        spinner = view.findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        AppCompatImageView logoView = view.findViewById(R.id.left_image_view);
        if (a != null) {
            Drawable drawable = a.getDrawable(1);
            if (drawable != null) {
                logoView.setVisibility(VISIBLE);
                logoView.setImageDrawable(drawable);
            }
            String text = a.getString(0);
            if (text != null && !TextUtils.isEmpty(text)) {
                labelView.setText(text);
                spinner.getBackground().mutate()
                        .setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            }
        }
        addView(view);
    }

    public void setBottomLineColor(int color) {
        bottomLine.setBackgroundColor(color);
    }

    /**
     * Unit 2 is TypedValue.COMPLEX_UNIT_SP, so size is given in scaled pixels.
     */
    public void setLabelTextSize(float size) {
        labelView.setTextSize(2, size);
    }

    public void setBottomHint(String text) {
        if (TextUtils.isEmpty(text))
            throw null;
    }

    /**
     * Replaces the colorPrimary filter that initView may have set on the same background.
     */
    public void setSpinnerArrowColor(int color) {
        spinner.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setImageViewLogo(Drawable drawable) {
        throw null;
    }

    /**
     * color is a resource id, resolved without a theme.
     */
    public void setLabelTextColor(int color) {
        labelView.setTextColor(getResources().getColor(color, null));
    }

    public void setSelection(int index) {
        spinner.setSelection(index);
    }

    public void setAdapter(DropdownAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public void setClickListener(SpinnerSelectionListener listener) {
        this.clickListener = listener;
    }

    public void setSpinnerEnable(boolean enabled) {
        spinner.setEnabled(enabled);
    }

    /**
     * Any non-null message, even an empty one, shows the error view and moves focus to the spinner
     * in touch mode; null clears the text and hides the view.
     */
    public void setError(String message) {
        if (message != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(message);
            spinner.requestFocusFromTouch();
        } else {
            errorView.setText(null);
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * null leaves the label as it was.
     */
    public void setHint(String label) {
        if (label != null) {
            labelView.setVisibility(VISIBLE);
            labelView.setText(label);
        }
    }

    /**
     * The try/finally recycles the array even if initView throws.
     */
    public CustomLablledSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.inputAttrs);
        try {
            initView(context, a);
        } finally {
            a.recycle();
        }
    }

    /**
     * The parent is cast to Spinner before it is passed on. Position 0 is reported as -1 and all
     * other positions unchanged: position 0 gives -1 and position 3 gives 3, so index 0 never
     * reaches the listener. The listener is called without a null check, so it must be set before
     * any selection event arrives.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        errorView.setText(null);
        if (position == 0) {
            clickListener.onSpinnerItemSelected(spinner, position - 1);
        } else {
            clickListener.onSpinnerItemSelected(spinner, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
