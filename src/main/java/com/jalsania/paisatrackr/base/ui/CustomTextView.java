/*
 * Presents an inflated text field inside a TextInputLayout as a tappable display field. Taps on
 * the field or on its container clear any error and notify an OnTextViewClickListener. setListener
 * stores both the listener and a view that is passed back on each click, so one listener can tell
 * several fields apart. Text, hint, colour, caps and a right-hand icon are set directly on the
 * inner views.
 */
package com.jalsania.paisatrackr.base.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import com.google.android.material.textfield.TextInputLayout;
import com.jalsania.paisatrackr.R;

import ui.helpers.DrawableUtils;
import app.ui3.OnTextViewClickListener;

public class CustomTextView extends TextInputLayout implements View.OnClickListener {

    public EditText editText;
    public TextInputLayout textLayout;
    public OnTextViewClickListener listener;
    /**
     * The view given to setListener and handed back to the listener on click; it is not the view
     * that was tapped.
     */
    public View view;
    public LinearLayout container;
    public Context context;

    public CustomTextView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public CustomTextView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_text_view, null);
        container = (LinearLayout) view.findViewById(R.id.container);
        editText = (EditText) view.findViewById(R.id.tv_custom_text);
        textLayout = (TextInputLayout) view.findViewById(R.id.til_text_input);

        // Both the field and its container send clicks here, so a tap anywhere in the row reaches
        // onClick.
        editText.setOnClickListener(this);
        container.setOnClickListener(this);
        addView(view);
    }

    /**
     * Passing true shows the text in all caps.
     */
    public void setInputztype(boolean val) {
        editText.setAllCaps(val);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setHintText(String hint) {
        if (hint != null)
            textLayout.setHint(hint);
    }

    @Override
    public void onClick(View view) {
        setError(null);
        if (listener != null) {
            // Passes the stored view, not the clicked one; nothing is sent while no listener is
            // set.
            listener.onTextViewClick(this.view);
        }
    }

    @Override
    public void setError(CharSequence error) {
        if (error != null) {
            editText.setError(error);
            // Focus moves to the field so that its error popup shows.
            editText.requestFocus();
        } else {
            textLayout.setError(null);
            editText.setError(null);
        }
    }

    public void setListener(OnTextViewClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    public void setText(String text) {
        if (text != null)
            editText.setText(text);
    }

    public void setTextColor(int color) {
        // color is a resource id resolved through DrawableUtils.getColor.
        editText.setTextColor(DrawableUtils.getColor(context, color));
    }

    public void setImageBackgroundColor(int color) {
        throw new NullPointerException();
    }

    public void setImage(Drawable drawable) {
        throw new NullPointerException();
    }

    public void setRightImage(@DrawableRes int image) {
        this.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, image, 0);
        // The icon is drawn at the end of the field, with 5 pixels of padding.
        this.editText.setCompoundDrawablePadding(5);
    }

}
