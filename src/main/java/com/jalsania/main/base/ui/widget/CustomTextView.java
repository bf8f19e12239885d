/*
 * Presents an EditText inside its own inner TextInputLayout, with a bottom hint view, left logo
 * and bottom line; the class is marked deprecated. Clicks on the EditText or on the inner layout
 * clear any error and then call the LegacyCompletionListener's onComplete. Hint text and errors go
 * to the inner layout and the EditText, not to this outer layout.
 */
package com.jalsania.main.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.callback.LegacyCompletionListener;

import com.google.android.material.textfield.TextInputLayout;
import com.jalsania.paisatrackr.R;

@Deprecated
public class CustomTextView extends TextInputLayout implements View.OnClickListener {

    public EditText editText;
    /**
     * Inner layout taken from the inflated view; hints set through this class are applied here.
     */
    public TextInputLayout inputLayout;
    public LegacyCompletionListener listener;
    public TextView infoView;
    public View bottomLine;

    public AppCompatImageView logoView;
    public Context context;

    public CustomTextView(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Attribute index 0 enables and sets the inner floating hint and tints the EditText
     * background; index 1 supplies the logo.
     */
    public final void initView(Context context, TypedArray a) {
        View view = LayoutInflater.from(context).inflate(R.layout.pb_custom_view_editext, null);
        editText = view.findViewById(R.id.text_view_field);
        inputLayout = view.findViewById(R.id.input_layout);
        infoView = view.findViewById(R.id.tv_bottom_hint);
        editText.setOnClickListener(this);
        inputLayout.setOnClickListener(this);
        logoView = view.findViewById(R.id.left_image_view);
        bottomLine = view.findViewById(R.id.bottom_line);
        if (a != null) {
            Drawable drawable = a.getDrawable(1);
            if (drawable != null) {
                logoView.setVisibility(VISIBLE);
                logoView.setImageDrawable(drawable);
            }
            String text = a.getString(0);
            if (text != null && !TextUtils.isEmpty(text)) {
                inputLayout.setHintEnabled(true);
                inputLayout.setHint(text);
                editText.getBackground().mutate()
                        .setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            }
        }
        addView(view);
    }

    public void setText(String text) {
        if (text != null) {
            editText.setText(text);
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setImageViewLogo(Drawable drawable) {
        logoView.setVisibility(View.VISIBLE);
        logoView.setImageDrawable(drawable);
    }

    public void setHintText(String text) {
        if (text != null) {
            inputLayout.setHint(text);
        }
    }

    public void setFloatingHint(String hint) {
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setBottomLineColor(int color) {
        bottomLine.setBackgroundColor(color);
    }

    /**
     * resId goes in the end (right) slot with intrinsic bounds and replaces any other compound
     * drawables; 5 is the padding in pixels.
     */
    public void setRightImage(int resId) {
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        editText.setCompoundDrawablePadding(5);
    }

    public void setListener(LegacyCompletionListener listener) {
        this.listener = listener;
    }

    /**
     * Shared by the EditText and the inner layout. The error is cleared before the listener runs,
     * and without a listener the call is simply skipped.
     */
    @Override
    public void onClick(View v) {
        setError(null);
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * A non-null error goes to the EditText and takes focus; null clears both the inner layout's
     * error and the EditText's error.
     */
    @Override
    public void setError(CharSequence error) {
        if (error != null) {
            editText.setError(error);
            editText.requestFocus();
        } else {
            inputLayout.setError(null);
            editText.setError(null);
        }
    }

    public void setHintTextColor(int color) {
        editText.setHintTextColor(color);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The attribute indices 0 and 1 that initView reads are positions within this styleable
        // array.
        TypedArray a = context.obtainStyledAttributes(attrs, R.StyleableIds.styleableIds);
        initView(this.context, a);
        a.recycle();
    }

    /**
     * Only false does anything, and it only greys the text: the field stays enabled, and true
     * leaves the colour as it is.
     */
    public void setTextEnable(boolean isEnable) {
        if (!isEnable)
            editText.setTextColor(Color.GRAY);
    }
}
