/*
 * Wraps an inflated layout holding a text input, an optional icon, a label and a divider line
 * inside a TextInputLayout, and acts as the field's own text and focus listener. Each edit clears
 * any error on show. When a listener is set, afterTextChanged treats it as the budget screen and
 * pushes the parsed amount into its activity's totals and model. With decimal formatting on, a
 * comma-free, all-digit value goes to the main-thread handler, which rewrites the text through
 * AppUtils.formatAmount while this watcher is detached. Setters reach the inner views directly, so
 * initView must have run first, which both constructors ensure.
 */
package com.jalsania.paisatrackr.base.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.jalsania.main.base.utils.InputValidator;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.budget.activity.BudgetActivity;

import java.math.BigDecimal;

import app.budget.ui.BudgetFragment;
import ui.helpers.DrawableUtils;
import app.ui3.EditTextListener;

public class CustomEditText extends TextInputLayout
        implements
        android.view.View.OnFocusChangeListener, TextWatcher {

    /**
     * Becomes visible only when the styled attributes supply a drawable; otherwise it keeps the
     * layout's own visibility.
     */
    public AppCompatImageView imageView;

    public EditText editText;
    public Context context;
    public AppCompatTextView label;
    public TextInputLayout textInputLayout;
    /**
     * Must be a BudgetFragment whenever it is non-null, because afterTextChanged casts it to that
     * type.
     */
    public EditTextListener listener;
    /**
     * Turns on comma stripping in getText and the reformatting path in afterTextChanged; it is set
     * through setDecimalCalculationRequired.
     */
    public boolean decimalCalculationRequired = false;
    public View lineView;
    /**
     * Holds the last maximum passed to setLength and is written only there.
     */
    public int length;

    public CustomEditText(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public CustomEditText(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.context = context;
        // Reads the CustomEditText styleable: initView uses index 0 as the hint text and index 1
        // as the icon. The array is recycled right after initView returns, so initView must not
        // keep it.
        TypedArray arraydwsd = context.obtainStyledAttributes(attributeset, R.styleable.CustomEditText);
        initView(this.context, arraydwsd);
        arraydwsd.recycle();
    }

    public final void initView(Context context, TypedArray array) {
        // Inflated without a parent and attached by addView at the end, so the custom layout
        // becomes a child of this TextInputLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_edit_text, null);
        textInputLayout = (TextInputLayout) view.findViewById(R.id.til_text_input);
        editText = (EditText) view.findViewById(R.id.et_edit_text);
        label = (AppCompatTextView) view.findViewById(R.id.tv_edit_text);
        AppCompatTextView tvEditTextTwo = (AppCompatTextView) view.findViewById(R.id.tv_edit_text_two);
        // This instance listens to its own inner field, so its three TextWatcher callbacks run for
        // every edit, including programmatic setText calls.
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
        textInputLayout.setFocusableInTouchMode(true);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true marks the Next action as handled, so the keyboard's Next key does
                // not move focus to another field; other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    return true;
                }
                return false;
            }
        });

        textInputLayout.setFocusableInTouchMode(true);
        imageView = (AppCompatImageView) view.findViewById(R.id.iv_edit_text);
        lineView = view.findViewById(R.id.view_line);
        // The one-argument constructor passes null, so such instances get no icon or hint from
        // attributes.
        if (array != null) {
            Drawable drawable = array.getDrawable(1);
            if (drawable != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(drawable);
            }
            String text = array.getString(0);
            if (text != null && !TextUtils.isEmpty(text)) {
                textInputLayout.setHintEnabled(true);
                textInputLayout.setHint(text);
                // Mutating first gives this field its own background drawable, so the grey tint
                // does not spread to other views that share the same drawable state.
                editText.getBackground().mutate().setColorFilter(getResources().getColor(R.color.text_color_grey), PorterDuff.Mode.SRC_ATOP);
            }
        }
        addView(view);
    }

    public final void hideLineView() {
        lineView.setVisibility(View.GONE);
    }

    public final void configure(String hintText, String text, int inputType) {
        setHintText(hintText);
        setInputType(inputType);
        setEditTextHint(text);
    }


    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit clears the error on show; onTextChanged does the same one step earlier.
        setError(null);
        if (listener != null) {
            String text = editable.toString();
            // The listener is handled as the budget screen, whose totals are updated here.
            BudgetFragment fragment = (BudgetFragment) listener;
            // isFirstTime is read before it is cleared, so the first text change (for example an
            // initial setText) leaves the hint visible and only later changes hide it.
            if (fragment.hintText.getVisibility() == View.VISIBLE && !fragment.isFirstTime) {
                fragment.hintText.setVisibility(View.GONE);
            }
            fragment.isFirstTime = false;
            // An empty field leaves the totals as they were instead of treating them as zero.
            if (!InputValidator.isEmpty(text)) {
                BudgetActivity activity = (BudgetActivity) fragment.getActivity();
                // Stores the comma-free amount as totalBudget and sets balance to that amount
                // minus allCategoriesTotal. For example, "5,000" with allCategoriesTotal 3200
                // gives a totalBudget of 5000 and a balance of 1800. Text that is still not a
                // number after comma removal makes Double.parseDouble throw.
                activity.balance = (activity.totalBudget = Double.parseDouble(com.jalsania.main.base.utils.AppUtils.removeCommas(String.valueOf(text)))) - activity.allCategoriesTotal;
                fragment.monthlyBudgetModel.setTotal(Double.parseDouble(com.jalsania.main.base.utils.AppUtils.removeCommas(String.valueOf(text))));
            }
        }
        if (decimalCalculationRequired &&
                editable != null && !TextUtils.isEmpty(editable.toString())) {
            String str = editable.toString().replace(",", "");
            // Only plain digit strings are reformatted; text holding a decimal point or a sign
            // skips this step, so "12.5" stays as typed.
            if (str.matches("[0-9]+")) {
                // The rewrite is posted to the handler rather than done here, so it runs after the
                // current watcher callback has returned.
                Message message = new Message();
                message.obj = new BigDecimal(str);
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }


    /**
     * With decimal formatting on, the text goes through AppUtils.removeCommas before it is returned. Otherwise it
     * comes back exactly as typed.
     */
    public String getText() {
        return decimalCalculationRequired ? com.jalsania.main.base.utils.AppUtils.removeCommas(String.valueOf(editText.getText().toString())) : editText.getText().toString();
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (listener != null && !hasFocus) {
            editText.getText().toString();
        }
    }


    public void setEditEnable(boolean val) {
        editText.setEnabled(val);
    }


    @Override
    public void setError(CharSequence charsequence) {
        if (charsequence != null) {
            // The message is wrapped in a white font tag and rendered by Html.fromHtml, so the
            // popup shows the error text in white.
            String format = "<font color='#FFFFFF'>{0}</font>";
            editText.setFocusable(true);
            String errorWithColor = format.replace("{0}", charsequence);
            editText.setError(Html.fromHtml(errorWithColor));
            // Focus moves to the field so the EditText shows its error popup.
            textInputLayout.requestFocus();
            editText.requestFocus();
        } else {
            // Null clears both the layout-level error and the field-level error.
            textInputLayout.setError(null);
            editText.setError(null);
        }
    }

    public void setFocusableView() {
        editText.setFocusable(true);
        editText.requestFocusFromTouch();
        editText.requestFocus();
    }

    public void setLength(int len) {
        this.length = len;
        // Replaces every existing input filter with a single length cap; for example,
        // setLength(10) stops input at 10 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.length)});
    }

    public void setLineViewVisibility(boolean val) {
        if (val) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }

    }

    public void setStrikeText(boolean val) {
        if (val) {
            editText.setPaintFlags(editText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            editText.setPaintFlags(editText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    public void setTextSize(float val) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is in scaled pixels for both the field
        // and the label.
        editText.setTextSize(2, val);
        label.setTextSize(2, val);
    }


    public void setTextStyle(int txtColor, int hintColor) {
        // Each colour argument is a resource id resolved through DrawableUtils.getColor; txtColor
        // is applied to the text, both hints and the label.
        editText.setTextColor(DrawableUtils.getColor(context, txtColor));
        textInputLayout.setHintTextColor(ColorStateList.valueOf(DrawableUtils.getColor(context, txtColor)));
        editText.setHintTextColor(DrawableUtils.getColor(context, txtColor));
        label.setTextColor(DrawableUtils.getColor(context, txtColor));
    }

    /**
     * Sets the EditText's own placeholder, which is separate from the floating hint on the
     * TextInputLayout.
     */
    private void setEditTextHint(String hint) {
        if (hint != null)
            editText.setHint(hint);
    }

    public void setDecimalCalculationRequired(boolean flag) {
        this.decimalCalculationRequired = flag;
    }

    public void setHintText(String hint) {
        if (hint != null)
            textInputLayout.setHint(hint);
    }


    public void setInputType(int inputType) {
        // A value of -1 keeps the current input type.
        if (inputType != -1) {
            editText.setInputType(inputType);
        }
    }

    public void setListener(EditTextListener editTextlistener) {
        listener = editTextlistener;
    }

    public void setText(String text) {
        if (text != null)
            editText.setText(text);
    }

    public final void showLabel(boolean val) {
        label.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to the main looper, so the formatting runs on the UI thread whichever thread sends the
     * message.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // The watcher is detached while the formatted text is written; otherwise setText would
            // re-enter afterTextChanged and post another format message.
            editText.removeTextChangedListener(CustomEditText.this);
            // For example, 12345 from afterTextChanged passes through its string form back into a
            // BigDecimal and then through AppUtils.formatAmount.
            String str = "" + (BigDecimal) message.obj;
            String formated = com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(str));
            String text = formated;
            editText.setText(text + "");
            // Moves the cursor to the end of the rewritten text so typing can carry on after the
            // last digit.
            editText.setSelection(editText.getText().length());
            editText.addTextChangedListener(CustomEditText.this);
        }

    };

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Clears the error on each keystroke, before afterTextChanged runs.
        setError(null);
    }

}
