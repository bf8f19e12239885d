/*
 * Wraps an inflated label, EditText, trailing icon, left logo and bottom line inside a
 * TextInputLayout, with setters that forward to those child views. The widget registers itself as
 * the EditText's text watcher and focus listener. Every edit clears the error and shows the icon
 * only while text is present. It passes onTextChanged to an optional TextChangeListener and all
 * three watcher callbacks to an optional delegate TextWatcher. When decimal calculation is on,
 * digit-only input is handed to a main-looper handler that rewrites it through
 * AppUtils.formatAmount, and getText passes the text through AppUtils.removeCommas.
 */
package com.jalsania.main.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import bureau.ui.BureauApplyFragment;
import app.callback.TextChangeListener;

import com.google.android.material.textfield.TextInputLayout;
import com.jalsania.R;
import com.jalsania.main.base.utils.AppUtils;

import java.math.BigDecimal;

public class CustomEditText2 extends TextInputLayout implements TextWatcher, View.OnFocusChangeListener {
    public AppCompatTextView labelView;
    public EditText editText;
    public TextView iconView;
    public View bottomLine;
    public AppCompatImageView logoView;
    public TextChangeListener listener;
    public Context context;
    /**
     * Sending to this handler defers the rewrite until the current afterTextChanged call has
     * returned, instead of changing the text from inside the watcher callback.
     */
    public MessageHandler handler = new MessageHandler(Looper.getMainLooper());
    /**
     * When true, afterTextChanged reformats digit-only input and getText strips commas.
     */
    public boolean decimalCalculationEnabled = false;
    /**
     * Delegate called after this widget's own handling in each callback; only one is kept, and a
     * later setTextWatcher replaces it.
     */
    public TextWatcher textWatcher;

    public CustomEditText2(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    /**
     * Index 1 of the styled attributes is read as the logo drawable, and index 0 as a string whose
     * presence tints the EditText background with colorPrimary; a null array, as from the
     * one-argument constructor, skips both. The layout is inflated without a parent and then added
     * as this layout's child. The editor action listener set here is replaced by any later
     * setEditorAction call.
     */
    public final void initView(Context context, TypedArray a) {
        View view = LayoutInflater.from(context).inflate(R.layout.pb_custom_view_input_edittext, null);
        labelView = view.findViewById(R.id.edit_text_heading);
        editText = view.findViewById(R.id.edit_text_field);
        iconView = view.findViewById(R.id.tv_icon);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
        editText.setOnEditorActionListener(new EditorActionListener());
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
                // mutate() gives this field its own drawable state, so the tint does not spread to
                // other views sharing the same background.
                editText.getBackground().mutate()
                        .setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            }
        }
        addView(view);
    }

    /**
     * Always switches the field to numeric input, whatever type was set before.
     */
    public final void setLabelAndHint(String text, int hint) {
        labelView.setText(text);
        setHintText(hint);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setLabelText(String text) {
        labelView.setText(text);
    }

    public void setImageViewLogo(Drawable drawable) {
        logoView.setVisibility(View.VISIBLE);
        logoView.setImageDrawable(drawable);
    }

    /**
     * Disabling greys the text, but enabling again does not restore the earlier colour, so callers
     * must reset it with setTextColor.
     */
    public void setNestedEditEnable(boolean enabled) {
        editText.setEnabled(enabled);
        if (!enabled) {
            editText.setTextColor(Color.GRAY);
        }
        editText.setNestedScrollingEnabled(enabled);
    }

    public void setHintTextColor(int color) {
        editText.setHintTextColor(color);
    }

    public void setText(String text) {
        if (text != null) {
            editText.setText(text);
        }
    }

    public void setHintText(String text) {
        if (!TextUtils.isEmpty(text)) {
            editText.setHint(text);
        }
    }

    public void setHintText(int textId) {
        editText.setHint(textId);
    }

    public void setBottomLineColor(int color) {
        bottomLine.setBackgroundColor(AppUtils.getColor(context, color));
    }

    /**
     * -1 means leave the input type unchanged; after a real change the cursor is placed at the end
     * of the current text.
     */
    public void setInputType(int type) {
        if (type != -1) {
            editText.setInputType(type);
            editText.setSelection(editText.getText().length());
        }
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    /**
     * Only false does anything: it requests the soft keyboard for the field with SHOW_FORCED,
     * while true is ignored.
     */
    public void setFocusOnTouch(boolean focus) {
        if (!focus) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    public void setEditorAction(TextView.OnEditorActionListener action) {
        editText.setOnEditorActionListener(action);
    }

    public void setEditTextHint(String text) {
        editText.setHint(text);
    }

    public void setEditEnable(boolean focus) {
        editText.setEnabled(focus);
    }

    public void setEditFocus() {
        editText.clearFocus();
    }

    public void setEditAction(int options) {
        editText.setImeOptions(options);
    }

    /**
     * Replaces every existing filter, so a caps filter from setAllCaps is dropped;
     * setAllCaps(true, maxLength) installs both.
     */
    public void setLength(int maxLength) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filters);
    }

    /**
     * false leaves the current filters in place rather than removing caps; true replaces them and
     * drops any length limit.
     */
    public void setAllCaps(boolean enabled) {
        if (enabled) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.AllCaps();
            editText.setFilters(filters);
        }
    }

    /**
     * When false nothing changes, so an earlier filter set stays active.
     */
    public void setAllCaps(boolean enabled, int maxLength) {
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new InputFilter.AllCaps();
        filters[1] = new InputFilter.LengthFilter(maxLength);
        if (enabled) {
            editText.setFilters(filters);
        }
    }

    /**
     * A non-null error is shown on the EditText itself rather than in TextInputLayout's error
     * area, and focus moves to the field. In the null branch, setError(null) binds to the more
     * specific String overload, so it clears the EditText error and does not recurse into this
     * method.
     */
    @Override
    public void setError(CharSequence error) {
        if (error != null) {
            editText.setError(error);
            editText.requestFocus();
        } else {
            setError(null);
            editText.setError(null);
        }
    }

    /**
     * Null and empty strings both clear the error.
     */
    public void setError(String error) {
        if (TextUtils.isEmpty(error))
            editText.setError(null);
        else
            editText.setError(error);
    }

    public void setListener(TextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The array is recycled right after initView returns, so initView must not keep a reference to
     * it.
     */
    public CustomEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.inputAttrs);
        initView(this.context, a);
        a.recycle();
    }

    public String getText() {
        if (decimalCalculationEnabled)
            return AppUtils.removeCommas(editText.getText().toString());
        return editText.getText().toString();
    }

    public void setDecimalCalculationRequired(boolean enabled) {
        this.decimalCalculationEnabled = enabled;
    }

    /**
     * id is resolved as a theme colour and applied to the text, the hint and the icon alike.
     */
    public void setTextStyle(int id) {
        editText.setTextColor(AppUtils.getThemeColor(context, id));
        editText.setHintTextColor(AppUtils.getThemeColor(context, id));
        iconView.setTextColor(AppUtils.getThemeColor(context, id));
    }

    /**
     * After this call the icon's visibility is still driven by afterTextChanged, which hides it
     * whenever the field is empty.
     */
    public void setIcon(boolean enabled, Drawable drawable) {
        iconView.setBackground(drawable);
        iconView.setVisibility(View.VISIBLE);
    }

    /**
     * The non-null branch reaches the CharSequence override, which already requests focus; the
     * null branch resolves to the String overload and clears the EditText error.
     */
    public void setInputError(CharSequence error) {
        if (error != null) {
            setError(error);
            editText.requestFocus();
        } else {
            setError(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null)
            textWatcher.beforeTextChanged(s, start, count, after);
    }

    /**
     * Each edit clears any error: setError(null) and setInputError(null) both end in the String
     * overload, which sets the EditText error to null.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            listener.onTextChanged(s, start, before, count);
        }
        setError(null);
        setInputError(null);
        if (textWatcher != null)
            textWatcher.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        setError(null);
        if (s.length() > 0) {
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
        if (listener != null) {
            String str = s.toString();
        }
        // Plain digits are reformatted as an amount on the main thread
        if (decimalCalculationEnabled && !TextUtils.isEmpty(s.toString())) {
            // Commas are removed before the digit check so text that already has grouping commas
            // still qualifies. Input such as "12.5", or anything with a sign or a space, fails
            // [0-9]+ and is left as typed.
            String value = s.toString().replace(",", "");
            if (value.matches("[0-9]+")) {
                Message message = new Message();
                // BigDecimal holds a digit string of any length without overflow.
                message.obj = new BigDecimal(value);
                handler.sendMessage(message);
            }
        }
        if (textWatcher != null)
            textWatcher.afterTextChanged(s);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (listener != null && !hasFocus) {
            String str = editText.getText().toString();
        }
    }

    /**
     * Runs the reformat outside the watcher callback. The widget removes itself as text watcher
     * before setText and re-adds itself afterwards, so the rewrite does not reach afterTextChanged
     * and post another message in an endless loop. As a result, that change also skips error
     * clearing, the icon update and the delegate watcher.
     */
    class MessageHandler extends Handler {
        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            editText.removeTextChangedListener(CustomEditText2.this);
            BigDecimal bigDecimal = (BigDecimal) message.obj;
            String formatted = AppUtils.formatAmount(bigDecimal);
            editText.setText("" + formatted);
            // Keeps the cursor after the last digit once the text has been replaced.
            editText.setSelection(editText.getText().length());
            editText.addTextChangedListener(CustomEditText2.this);
        }
    }

    public void setTextWatcher(TextWatcher watcher) {
        this.textWatcher = watcher;
    }
}
