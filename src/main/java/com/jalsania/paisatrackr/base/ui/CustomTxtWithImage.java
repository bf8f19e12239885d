/*
 * Shows a tappable text field with an image beside it inside a TextInputLayout. A tap clears any
 * error and sends the view stored by setListener to an OnTextViewClickListener. Text, hint and
 * image are set directly on the inflated child views.
 */
package com.jalsania.paisatrackr.base.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.jalsania.paisatrackr.R;

import app.ui3.OnTextViewClickListener;

public class CustomTxtWithImage extends TextInputLayout implements View.OnClickListener {
    public EditText editText;
    public TextInputLayout textLayout;
    /**
     * Must be set through setListener before the field is tapped, because onClick calls it without
     * checking for null.
     */
    public OnTextViewClickListener listener;
    /**
     * The view given to setListener and handed back on each click.
     */
    public View view;
    public ImageView imageView;

    public CustomTxtWithImage(Context context) {
        super(context);
        initView(context);
    }

    public CustomTxtWithImage(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_text_view_with_image, null);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.container);
        editText = (EditText) view.findViewById(R.id.tv_custom_text);
        textLayout = (TextInputLayout) view.findViewById(R.id.til_text_input);
        imageView = (ImageView) view.findViewById(R.id.iv_edit_image);

        // Only the text field sends clicks to onClick.
        editText.setOnClickListener(this);
        addView(view);
    }

    public void setFloatingHint(String hint) {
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
        // Sends the stored view rather than the one that was tapped.
        listener.onTextViewClick(this.view);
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

    public void setImage(Drawable drawable) {
        // Replaces the image next to the field; passing null clears it.
        imageView.setImageDrawable(drawable);
    }

}
