/*
 * Builds a text field by inflating a layout with an inner TextInputLayout, an EditText, an icon
 * text view, a logo image, a bottom hint and a bottom line, and adding it to this outer
 * TextInputLayout. Most setters forward to those inner views. Every text change is passed to
 * listener and clears both kinds of error. When decimal mode is on, digit-only text is posted as a
 * BigDecimal to formatHandler, which rewrites it through AppUtils.formatAmount with the watcher
 * detached, and getText passes the text through AppUtils.removeCommas.
 */
package com.jalsania.main.base.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.jalsania.R;
import com.jalsania.main.base.utils.AppUtils;

import bureau.ui.BureauApplyFragment;
import app.callback.TextChangeListener;

import java.math.BigDecimal;

public class CustomEditText extends TextInputLayout implements View.OnFocusChangeListener, TextWatcher {

    public View bottomLine;
    public TextChangeListener listener;
    public AppCompatImageView logoView;
    public TextInputLayout inputLayout;
    /**
     * Off by default; when on, afterTextChanged reformats digit-only input and getText removes
     * commas.
     */
    public boolean decimalRequired = false;
    public TextView iconView;
    public EditText editText;
    public TextView bottomHintView;
    public Context context;
    /**
     * Text colours captured when an enabled field is disabled, so setNestedEditEnable(true) can
     * restore them after the grey disabled colour; null until the first such disable.
     */
    private ColorStateList enabledTextColors;


    public CustomEditText(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Index 0 is read as the hint and index 1 as the logo in initView; the array is recycled
        // only after initView has finished reading it.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomField);
        initView(this.context, attributes);
        attributes.recycle();

    }

    public final void initView(final Context mContext, final TypedArray attrs) {
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.edittext, null);
        inputLayout = contentView.findViewById(R.id.inputField);
        editText = contentView.findViewById(R.id.edittextComponent);
        iconView = contentView.findViewById(R.id.rupeeIcon);
        bottomHintView = contentView.findViewById(R.id.field_bottom_txt);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
        inputLayout.setFocusableInTouchMode(true);
        // The editor listener set here is replaced if setEditorAction is called later.
        editText.setOnEditorActionListener(new EditorDoneListener());
        inputLayout.setFocusableInTouchMode(true);
        logoView = contentView.findViewById(R.id.field_base_image);
        bottomLine = contentView.findViewById(R.id.bottomLine);
        if (attrs != null) {
            Drawable drawable = attrs.getDrawable(1);
            if (drawable != null) {
                logoView.setVisibility(VISIBLE);
                logoView.setImageDrawable(drawable);
            }
            String hint = attrs.getString(0);
            // A non-empty hint turns on the inner floating hint and tints the field background
            // with the accent colour; mutate() keeps the tint off drawables shared with other
            // views.
            if (hint != null && !TextUtils.isEmpty(hint)) {
                inputLayout.setHintEnabled(true);
                inputLayout.setHint(hint);
                Drawable editBackground = editText.getBackground().mutate();
                editBackground.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            }
        }
        addView(contentView);
    }

    /**
     * Unlike setHintAndBottomText, the bottom hint is shown as text rather than as a hint. An
     * empty bottomHint leaves the bottom view unchanged, and a null one throws from isEmpty().
     */
    public final void setUpField(String hint, String bottomHint, int inputType) {
        setHintText(hint);
        setInputType(inputType);
        if (!bottomHint.isEmpty()) {
            bottomHintView.setVisibility(View.VISIBLE);
            bottomHintView.setText(bottomHint);
        }
    }

    /**
     * Shows the error on the inner layout's error line; null clears it and turns the error area
     * off so it takes no space.
     */
    public void setInputError(CharSequence error) {
        if (error != null) {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(error);
            inputLayout.requestFocus();
        } else {
            inputLayout.setError(null);
            inputLayout.setErrorEnabled(false);
        }
    }

    /**
     * A non-null error appears on the EditText and takes focus; null clears both the EditText
     * error and the inner layout error, but leaves the layout's error area enabled.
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

    public void setNestedEditEnable(boolean state) {
        // Colours are saved only while the field is still enabled, so a second disable does not
        // overwrite them with grey; re-enabling before any disable keeps the current colours.
        if (!state && editText.isEnabled()) {
            enabledTextColors = editText.getTextColors();
        }
        editText.setEnabled(state);
        if (!state) {
            editText.setTextColor(Color.GRAY);
        } else if (enabledTextColors != null) {
            editText.setTextColor(enabledTextColors);
        }
        editText.setNestedScrollingEnabled(state);
    }

    public void setEditEnable(boolean state) {
        editText.setEnabled(state);
    }

    public void setInputLayoutAnimation(boolean visibility) {
        inputLayout.setHintAnimationEnabled(visibility);
    }

    /**
     * The drawable becomes the icon view's background; a false visibility uses GONE, so the icon
     * frees its space.
     */
    public void setIcon(boolean visibility, Drawable drawable) {
        iconView.setBackground(drawable);
        iconView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setBottomHintText(String hint) {
        // Null or empty hints are ignored; the text is set as the bottom view's hint, not as its
        // text.
        if (!TextUtils.isEmpty(hint)) {
            bottomHintView.setVisibility(View.VISIBLE);
            bottomHintView.setHint(hint);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The listener sees each change before the errors are cleared; both the EditText error and
        // the layout error go away on any edit.
        if (listener != null) {
            listener.onTextChanged(s, start, before, count);
        }
        setError(null);
        setInputError(null);
    }


    @Override
    public final void afterTextChanged(Editable s) {
        setError(null);
        if (listener != null) {
            s.toString();
        }
        // Commas are removed and the rest must be all digits, so "1,234" is posted as 1234, while
        // "12.5", "-5" or "1 234" stay as typed. The reformat runs from the Handler queue after
        // this callback returns rather than inside it.
        if (decimalRequired) {
            if (s != null && !TextUtils.isEmpty(s.toString())) {
                String amountString = s.toString().replace(",", "");
                if (amountString.matches("[0-9]+")) {
                    Message msg = new Message();
                    msg.obj = new BigDecimal(amountString);
                    formatHandler.sendMessage(msg);
                }
            }
        }
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (listener != null) {
            if (!hasFocus) {
                editText.getText().toString();
            }
        }

    }

    public String getText() {
        if (decimalRequired) {
            // Passes the text through AppUtils.removeCommas, so the value read matches the digits
            // that were handed to the formatter.
            return AppUtils.removeCommas(editText.getText().toString());
        }
        return editText.getText().toString();
    }

    public void setBottomLineColor(int bottomLineColor) {

        // Takes a colour resource id, resolved through AppUtils.getColor.
        bottomLine.setBackgroundColor(AppUtils.getColor(context, bottomLineColor));
    }

    public void setDecimalCalculationRequired(boolean decimalRequired) {
        this.decimalRequired = decimalRequired;

    }

    public void setImageViewLogo(Drawable item) {
        logoView.setVisibility(VISIBLE);
        logoView.setImageDrawable(item);
    }

    public void setEditFocus() {
        // Removes focus from the inner EditText; it does not request focus.
        editText.clearFocus();
    }

    public void setAllCaps(boolean allCaps) {
        // Replaces all filters, including any length filter from setLength; false changes nothing,
        // so an earlier all-caps filter stays.
        if (allCaps) {
            InputFilter[] allCapsFilter = new InputFilter[1];
            allCapsFilter[0] = new InputFilter.AllCaps();
            editText.setFilters(allCapsFilter);
        }
    }

    public void setEditorAction(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    public void setEditAction(int action) {
        editText.setImeOptions(action);
    }

    public void setInputType(int inputType) {
        // -1 leaves the input type unchanged; after a change the caret is moved back to the end of
        // the text.
        if (inputType != -1) {
            editText.setInputType(inputType);
            editText.setSelection(editText.getText().length());
        }
    }

    public void setLength(int size) {
        // Replaces all filters, so an all-caps filter set earlier is dropped; setAllCaps(true,
        // size) sets both together.
        InputFilter[] editFilters = new InputFilter[1];
        editFilters[0] = new InputFilter.LengthFilter(size);
        editText.setFilters(editFilters);
    }

    public void setListener(TextChangeListener listener) {
        this.listener = listener;

    }

    public void setAllCaps(boolean allCaps, int size) {
        InputFilter[] editFilters = new InputFilter[2];
        editFilters[0] = new InputFilter.AllCaps();
        editFilters[1] = new InputFilter.LengthFilter(size);
        // Both filters are built but applied only when allCaps is true; false leaves the current
        // filters.
        if (allCaps) {
            editText.setFilters(editFilters);
        }
    }

    public void setFocus(boolean aBoolean, String text) {
        inputLayout.setHintAnimationEnabled(aBoolean);
        inputLayout.setHint(text);
    }

    public void setFocusOnTouch(boolean isTouchMode) {
        inputLayout.setFocusableInTouchMode(isTouchMode);
        // Turning touch focus off on the inner layout also forces the soft keyboard open for the
        // EditText.
        if (!isTouchMode) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    public void setTextStyle(int style) {
        // The colour resolved from style through AppUtils.getThemeColor is applied to the text,
        // the hint and the icon view.
        inputLayout.setHintTextAppearance(R.style.HintText);
        editText.setTextColor(AppUtils.getThemeColor(context, style));
        editText.setHintTextColor(AppUtils.getThemeColor(context, style));
        inputLayout.setHintTextAppearance(R.style.HintText);
        iconView.setTextColor(AppUtils.getThemeColor(context, style));
    }

    public void setEditTextHint(String hint) {
        editText.setHint(hint);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    /** Sets the floating hint, the hint under the field and the input type in one call. */
    public void setHintAndBottomText(String hint, String bottomHint, int inputType) {
        setHintText(hint);
        setBottomHintText(bottomHint);
        setInputType(inputType);
    }

    public void setHintText(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            inputLayout.setHint(hint);
        }
    }

    public void setHintTextColor(int color) {
        editText.setHintTextColor(color);
    }

    public void setText(String text) {
        // Null is ignored; any other text runs the watcher, so in decimal mode digit-only text is
        // reformatted.
        if (text != null) {
            editText.setText(text);
        }
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread that owns editText,
     * whichever thread posted the message.
     */
    public Handler formatHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message inputMessage) {
            editText.removeTextChangedListener(CustomEditText.this);
            BigDecimal numberValue = (BigDecimal) inputMessage.obj;
            String formattedString = AppUtils.formatAmount(numberValue);
            //setText fires text watchers, so the listener is removed to avoid an infinite loop
            editText.setText("" + formattedString);
            // setText moves the caret to the start, so it is put back at the end for continued
            // typing.
            editText.setSelection(editText.getText().length());
            // Re-attaching here means the listener never sees the formatted text, while later
            // edits are watched again.
            editText.addTextChangedListener(CustomEditText.this);
        }
    };

    public static final class EditorDoneListener implements TextView.OnEditorActionListener {
        public EditorDoneListener() {
        }

        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returns true only for the Next action, which marks it handled so the default move of
            // focus to the next field is skipped; every other action falls through to the default
            // handling.
            return actionId == EditorInfo.IME_ACTION_NEXT;
        }
    }

}
