/*
 * Wraps an inflated EditText, a bottom hint, an optional-text hint and a right-side icon in one
 * LinearLayout, and relays the text-watcher events to a TextChangeListener. Most setters forward
 * to the inner EditText. setNormal, setComplete and setError switch the icon and colours for each
 * field state. When decimalCalculationRequired is set, an edit that is all digits once commas are
 * removed gets rewritten through CommonUtils.formatAmount on the main-thread handler. configure
 * sets the hints, input type, newline filter and listener in one call.
 */
package com.calralia.base.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calralia.paisabazar.R;

import java.math.BigDecimal;

import app.autocomplete.FocusListener;
import app.util4.CommonUtils;

public class CustomEditView extends LinearLayout implements TextWatcher {

    public EditText editText;
    public TextView bottomHintView;
    public ImageView iconView;
    public TextView optionalHintView;

    public TextChangeListener textChangeListener;
    /**
     * Rewrites the text with the formatted amount. The view stops watching its own text around
     * setText, so the rewrite does not reach afterTextChanged again and loop. The cursor is then
     * put after the last character.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public final void handleMessage(Message msg) {

            editText.removeTextChangedListener(CustomEditView.this);
            String withComma = CommonUtils.formatAmount((BigDecimal) msg.obj);
            editText.setText(withComma + "");

            editText.setSelection(editText.getText().length());
            editText.addTextChangedListener(CustomEditView.this);

        }
    };
    /**
     * Enables the comma reformatting step in afterTextChanged.
     */
    public boolean decimalCalculationRequired = false;
    /**
     * When set, the optional hint shows while the field is empty and turns INVISIBLE once it has
     * text; when clear, the hint is set to GONE. These updates happen only while a
     * TextChangeListener is set.
     */
    public boolean optionalTextRequired = false;

    public CustomEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CustomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomEditView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflates the layout with no parent and adds it as this view's child. The inner EditText gets
     * a fresh generated id in place of the one from the layout.
     */
    public final void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_edit_text, null);
        editText = view.findViewById(R.id.tv_edit);
        editText.setId(View.generateViewId());
        bottomHintView = view.findViewById(R.id.tv_hint_bottom);
        iconView = view.findViewById(R.id.right_icon);
        optionalHintView = view.findViewById(R.id.tv_bottom);

        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(new FocusListener(this));
        addView(view);
    }

    /**
     * A null or empty hint keeps the current hint, and an empty bottom hint hides that view. An
     * inputType of -1 keeps the current type. The filter array is replaced by NewlineLimitFilter
     * alone, which drops any length filter set before.
     */
    public final void configure(String hint, String bottomHint, TextChangeListener textChangeListener, int inputType){
        if(!TextUtils.isEmpty(hint)){
            setHintText(hint);
        }
        if(!TextUtils.isEmpty(bottomHint))
            setBottomHintText(bottomHint);
        else {
            bottomHintView.setVisibility(GONE);
        }
        if(inputType != -1)
            setInputType(inputType);
        setFilters(new InputFilter[]{new NewlineLimitFilter()});
        setCustomOnTextChangeListener(textChangeListener);
    }

    public final void setHints(String hint, String bottomHint) {

        if (!TextUtils.isEmpty(hint)) {
            setHintText(hint);
        }

        if (!TextUtils.isEmpty(bottomHint)) {
            setBottomHintText(bottomHint);
        } else {
            bottomHintView.setVisibility(GONE);
        }

    }

    public void setBottomHintText(String hint) {
        bottomHintView.setVisibility(VISIBLE);
        bottomHintView.setText(hint);
    }

    public void setNormal() {
        iconView.setVisibility(View.INVISIBLE);
        setTextColor(getResources().getColor(R.color.black_1c1c1c));
        setHintTextColor(getResources().getColor(R.color.lite_grey8d8d8d));
    }

    /**
     * setBackgroundResource is overridden below, so this border goes on the inner EditText;
     * setNormal and setError do not reset it.
     */
    public void setComplete() {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.ic_end__blue);
        setTextColor(getResources().getColor(R.color.black_1c1c1c));
        setBackgroundResource(R.drawable.rounded_corner_4_dark_blue);
    }

    public void setError() {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.ic_warning_red);
        setTextColor(getResources().getColor(R.color.red_enq_pb));
        setHintTextColor(getResources().getColor(R.color.red_enq_pb));
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public void setCustomOnTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    /**
     * Replaces every filter, including the newline filter from configure, with a single length
     * limit.
     */
    public void setMaxLength(int maxLength) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filters);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setDecimalCalculationRequired(boolean decimalCalculationRequired) {
        this.decimalCalculationRequired = decimalCalculationRequired;
    }

    public void setOptionalTextRequired(boolean optionalTextRequired) {
        this.optionalTextRequired = optionalTextRequired;
    }

    /**
     * Only the inner EditText is enabled or disabled, and its text colour changes with it. The
     * outer layout's own enabled state is not touched.
     */
    @Override
    public void setEnabled(boolean enabled) {
        editText.setEnabled(enabled);
        if (enabled) {
            editText.setTextColor(getResources().getColor(R.color.black_1c1c1c));
        } else {
            editText.setTextColor(getResources().getColor(R.color.lite_grey));
        }
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    /**
     * Same as setMaxLength, apart from the null check on the EditText.
     */
    public void setEditTextMaxLength(int length) {
        InputFilter maxLength = new InputFilter.LengthFilter(length);
        InputFilter[] filterArray = new InputFilter[]{maxLength};
        if (editText != null) {
            editText.setFilters(filterArray);
        }
    }


    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public final void showOptionalHint() {
        optionalHintView.setVisibility(VISIBLE);
    }

    public void setKeyListener(KeyListener keyListener) {
        editText.setKeyListener(keyListener);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textChangeListener != null) {
            textChangeListener.onTextChanged2();
        }
    }
    @Override
    public final void afterTextChanged(Editable s) {
        if (textChangeListener != null) {
            if (s != null) {
                // onTextEdited receives the id of this layout from getId, not the generated id of
                // the inner EditText.
                textChangeListener.onTextEdited(getId(), s.toString());
                if(optionalTextRequired){
                    if(!TextUtils.isEmpty(s)){
                        optionalHintView.setVisibility(INVISIBLE);
                    }else
                        showOptionalHint();
                }else
                    optionalHintView.setVisibility(GONE);
            } else {
                if(optionalTextRequired){
                    showOptionalHint();
                }else
                    optionalHintView.setVisibility(GONE);
            }
        }

        if (decimalCalculationRequired) {
            if (s != null && !TextUtils.isEmpty(s.toString())) {
                // Commas are stripped before the digits-only check. "12,345" becomes 12345 and is
                // reformatted, while "12.5" or "-5" fail the check and stay as typed.
                String won = s.toString().replace(",", "");
                if (won.matches("[0-9]+")) {
                    // The rewrite is queued on the handler instead of running here, so setText is
                    // not called from inside this watcher callback.
                    Message msg = new Message();
                    msg.obj = new BigDecimal(won);
                    handler.sendMessage(msg);
                }
            }
        }
    }

    public void setHintTextColor(int color) {
        editText.setHintTextColor(color);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textChangeListener != null) {
            textChangeListener.onBeforeTextChanged();
        }
    }

    /**
     * onFocusChanged is never called from this class's own code.
     */
    public interface TextChangeListener {
        void onTextEdited(int id, String text);

        void onTextChanged2();

        void onBeforeTextChanged();

        void onFocusChanged(View view, boolean hasFocus, int position);
    }

    /**
     * Applies to the inner EditText, and the outer layout keeps its own background.
     */
    @Override
    public void setBackgroundResource(int bgResource) {
        editText.setBackgroundResource(bgResource);
    }

    public void setSelection(int length) {
        editText.setSelection(length);
    }

    public void setHintText(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    /**
     * Rejects input that contains a line break.
     */
    public final class NewlineLimitFilter implements InputFilter {
        @Override
        public final CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
            int srcCount = 0;
            String srcText = src.toString();
            for (int i = 0; i < srcText.length(); i++) {
                if (srcText.charAt(i) == '\n') srcCount++;
            }
            String destText = dest.toString();
            int destCount = 0;
            for (int i = 0; i < destText.length(); i++) {
                if (destText.charAt(i) == '\n') destCount++;
            }
            if (destCount >= 0 && srcCount > 0)
                return "";
            else return null;
        }
    }

    /**
     * A null array is ignored; otherwise it replaces every filter on the inner EditText.
     */
    public void setFilters(InputFilter filter[]) {
        if (filter != null) {
            editText.setFilters(filter);
        }
    }

    /**
     * Returns the field text passed through CommonUtils.removeCommas, for reading back an amount
     * that formatAmount showed with commas.
     */
    public String getWithoutDecimal() {
        return CommonUtils.removeCommas(editText.getText().toString());
    }



}
