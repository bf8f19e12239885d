/*
 * Builds an autocomplete text field by inflating a layout that holds its own TextInputLayout,
 * AutoCompleteTextView, icon, bottom hint and bottom line, and adds that tree to this outer
 * TextInputLayout. Most setters forward to the inner views, so text, colours, errors, filters and
 * hints live on autoCompleteField or inputLayout rather than on this view. As text is typed, the
 * watcher clears any error and, within a length window, hands the text to textWatcherListener.
 * Suggestions are loaded separately through setDataForObjectAutoCompleteView. Picking a dropdown
 * row copies its text into the field and then fires the item callback.
 */
package com.jalsania.main.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.jalsania.R;

import app.callback.TextCallback;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomAutoCompleteEditText extends TextInputLayout implements TextWatcher {
    public AutoCompleteTextView autoCompleteField;
    public ArrayAdapter<Object> suggestionAdapter;
    public Context context;
    public View rootView;
    public TextInputLayout inputLayout;
    public TextView bottomHintView;
    public View bottomLine;
    public EmployerSelectionCallback employerSelectionCallback;
    public ItemSelectionCallback itemSelectionCallback;
    /**
     * Trimmed text lengths from the previous and latest onTextChanged calls; both are only updated
     * while textWatcherListener is set, so the first call after setting it compares against a
     * stale or zero length.
     */
    public int previousLength;
    public int currentLength;
    public TextCallback textWatcherListener;

    public CustomAutoCompleteEditText(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public CustomAutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Index 0 of CustomField is read as the hint and index 1 as the leading icon in initView;
        // the array is recycled only after initView has finished reading it.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomField);
        initView(this.context, attributes);
        attributes.recycle();
    }

    public final void initView(final Context mContext, TypedArray attrs) {
        LayoutInflater inflater =
                LayoutInflater.from(mContext);
        // Inflated without a parent, so the layout's root params are not applied here; the whole
        // tree is attached to this view by addView at the end.
        rootView = inflater.inflate(R.layout.custom_auto_complete_field, null);
        inputLayout = rootView.findViewById(R.id.inputField);
        autoCompleteField = rootView.findViewById(R.id.emp_auto_complete);
        bottomHintView = rootView.findViewById(R.id.field_bottom_txt);
        bottomLine = rootView.findViewById(R.id.bottomLine);
        autoCompleteField.setDropDownBackgroundResource(R.drawable.auto_complete_shape);
        autoCompleteField.setDropDownVerticalOffset(0);
        autoCompleteField.addTextChangedListener(this);
        // Suggestions drop down only once at least two characters are typed.
        autoCompleteField.setThreshold(2);
        // itemClickListener is a field initializer, which runs after super() returns and before
        // the constructor body, so it is already set when initView registers it.
        autoCompleteField.setOnItemClickListener(itemClickListener);
        AppCompatImageView iconView = rootView.findViewById(R.id.field_base_image);
        autoCompleteField.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Fires only if an employer callback is set, and the callback gets no data about
                // the selected row.
                if (employerSelectionCallback != null) {
                    parent.getItemAtPosition(position);

                    employerSelectionCallback.onEmployerChosen();
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {

            }
        });
        if (attrs != null) {
            Drawable drawable = attrs.getDrawable(1);
            if (drawable != null) {
                iconView.setVisibility(VISIBLE);
                iconView.setImageDrawable(drawable);
            }
            String hint = attrs.getString(0);
            // A non-empty hint enables the inner floating hint and tints the field background with
            // the accent colour; mutate() keeps the tint off drawables shared with other views.
            if (hint != null && !TextUtils.isEmpty(hint)) {
                inputLayout.setHintEnabled(true);
                inputLayout.setHint(hint);
                Drawable editBackground = autoCompleteField.getBackground().mutate();
                editBackground.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            }
        }
        addView(rootView);
    }

    /**
     * Replaces every existing filter with one length filter, so filters set earlier through
     * setFilters are dropped.
     */
    public void setMaxLength(int maxLength) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);
        autoCompleteField.setFilters(FilterArray);
    }

    /**
     * A null array is ignored and the current filters stay in place.
     */
    public void setFilters(InputFilter[] filters) {
        if (filters != null) {
            autoCompleteField.setFilters(filters);
        }
    }


    public ArrayAdapter<Object> getAutoCompleteAdapter() {
        return null;
    }

    public void setText(String text) {
        autoCompleteField.setText(text);
    }

    public String getText() {
        return autoCompleteField.getText().toString();
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Resets every visible row to the normal text colour, then highlights the clicked row
            // and copies its text into the field; the loop casts each child, so every row view has
            // to be a TextView. Copying the text runs onTextChanged, which clears the error and
            // may call textWatcherListener.
            if (view instanceof TextView) {
                int childcount = parent.getChildCount();
                for (int i = 0; i < childcount; i++) {
                    TextView tv = (TextView) parent.getChildAt(i);
                    tv.setTextColor(context.getResources().getColor(R.color.textColor));
                }
                TextView tv = (TextView) view;
                tv.setTextColor(context.getResources().getColor(2131100038));
                autoCompleteField.setText(tv.getText().toString());
            }
            // The item callback runs for any clicked row, even one that is not a TextView, and
            // carries no position or value.
            if (itemSelectionCallback != null) {
                View rootView = (View) CustomAutoCompleteEditText.this.rootView.getParent();
                itemSelectionCallback.onItemChosen();
            }
        }
    };

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any error shown on the field is cleared as soon as the text changes.
        setError(null);
        if (textWatcherListener != null) {
            previousLength = currentLength;
            currentLength = s.toString().trim().length();
            // textWatcherListener is called only for raw lengths 3 to 5 while the trimmed length
            // has not shrunk. Example: typing from "ab" to "abc" gives previous 2, current 3,
            // difference 1, so onText("abc") runs; deleting from "abcd" to "abc" gives 3 - 4 = -1
            // and returns; "abcdef" has length 6 and is outside the window.
            if (s.length() >= 3 && s.length() < 6) {
                if (currentLength - previousLength < 0) {
                    return;
                }
                textWatcherListener.onText(s.toString());
            }

        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    public void setDataForAutoCompleteView(List<String> autoFillList) {
        if (autoFillList == null || autoFillList.isEmpty()) {
            return;
        }
        // Always fails for a non-empty list.
        throw new NullPointerException();
    }

    public void setDataForObjectAutoCompleteView(ArrayList autoFillList) {
        // A null or empty list leaves the previous suggestions in place instead of clearing them.
        if (autoFillList == null || autoFillList.isEmpty()) {
            return;
        }

        // suggestionAdapter is only read here, so it must already have been assigned from outside
        // before a non-empty list arrives.
        suggestionAdapter.clear();
        suggestionAdapter.addAll(autoFillList);

        // Setting the current text again runs the text watcher and the view's filtering against
        // the new items; setText moves the caret to the start, so it is put back at the end before
        // the dropdown is forced open.
        autoCompleteField.setText(autoCompleteField.getText());
        autoCompleteField.setSelection(autoCompleteField.getText().length());
        suggestionAdapter.notifyDataSetChanged();
        autoCompleteField.showDropDown();
    }


    @Override
    public void setEnabled(boolean enabled) {
        // Returns early while autoCompleteField is still null, such as a call that arrives before
        // initView has inflated the layout.
        if (autoCompleteField == null) {
            return;
        }
        autoCompleteField.setEnabled(enabled);
        if (enabled) {
            autoCompleteField.setTextColor(getResources().getColor(R.color.black_one));
        } else {
            autoCompleteField.setTextColor(getResources().getColor(R.color.disabled_color));
        }
    }

    /**
     * Unlike setEnabled(boolean), the colour follows disabledTextColor alone, so a field can be
     * enabled yet shown in the disabled colour, or disabled in the normal colour; there is no null
     * check on autoCompleteField here.
     */
    public void setEnabled(boolean enabled, boolean disabledTextColor) {

        autoCompleteField.setEnabled(enabled);
        if (disabledTextColor) {
            autoCompleteField.setTextColor(getResources().getColor(R.color.disabled_color));
        } else {
            autoCompleteField.setTextColor(getResources().getColor(R.color.black_one));
        }
    }

    public void setInputType(int type) {
        autoCompleteField.setInputType(type);
    }

    /**
     * Sizes the bottom hint text, not the text of the input field.
     */
    public void setTextSize(int textSize) {
        bottomHintView.setTextSize(textSize);
    }

    /**
     * Takes a colour resource id resolved through the context, unlike setTextColor and
     * setHintTextColor, which take colour values.
     */
    public void setBottomHintColor(int color) {
        bottomHintView.setTextColor(context.getResources().getColor(color));
    }

    public void setBottomHint(String bottomHint) {
        // An empty hint leaves the bottom view as it was rather than hiding it, and a null hint
        // throws a NullPointerException from isEmpty().
        if (!bottomHint.isEmpty()) {
            bottomHintView.setVisibility(VISIBLE);
            bottomHintView.setText(bottomHint);
        }
    }


    public void setNormal() {
        // All three calls reach the inner AutoCompleteTextView, setBackgroundResource included,
        // through the override below.
        setTextColor(getResources().getColor(R.color.black_one));
        setHintTextColor(getResources().getColor(R.color.textHintColor));
        setBackgroundResource(R.drawable.custom_background);
    }

    public void setNormal(boolean al) {
    }

    /**
     * Same as setNormal but with black text; the hint colour is left unchanged.
     */
    public void setComplete() {
        setTextColor(getResources().getColor(R.color.black));
        setBackgroundResource(R.drawable.custom_background);
    }

    @Override
    public void setBackgroundResource(int resId) {
        autoCompleteField.setBackgroundResource(resId);
    }

    public void setHintOnEditText(String text) {
        autoCompleteField.setHint(text);
    }

    /**
     * The employer callback is driven by item selection, while the item callback is driven by
     * clicks on a dropdown row.
     */
    public void setOnEmployerSelectedListener(EmployerSelectionCallback listener) {
        this.employerSelectionCallback = listener;

    }

    public void setOnItemSelectedListener(ItemSelectionCallback listener) {
        this.itemSelectionCallback = listener;
    }

    /**
     * A null or empty list returns with no effect.
     */
    public void setItemList(List<String> listOfCity) {
        if (listOfCity != null && !listOfCity.isEmpty()) {
            // Always fails for a non-empty list.
            throw new NullPointerException();
        }
    }


    public void setFieldTxtColor(int black_one) {
        autoCompleteField.setTextColor(context.getResources().getColor(black_one));
    }

    @Override
    public void setError(CharSequence error) {
        // A non-null error shows on the inner field and moves focus to it; null clears it, which
        // onTextChanged does on every edit.
        if (error != null) {
            autoCompleteField.setError(error);
            autoCompleteField.requestFocus();
        } else {
            autoCompleteField.setError(null);
        }
    }

    public void setBottomLineColor(int bottomLineColor) {
        bottomLine.setBackgroundColor(context.getResources().getColor(bottomLineColor));
    }

    public void setHintText(CharSequence hint) {
        inputLayout.setHint(hint);
    }

    /**
     * A null hint is ignored; non-null hints go to the inner layout, not to this outer one.
     * setHintText, by contrast, passes null through.
     */
    @Override
    public void setHint(CharSequence hint) {
        if (hint != null) {

            inputLayout.setHint(hint);
        }

    }

    public void setSelection(int length) {
        autoCompleteField.setSelection(length);
    }

    public void setImeOptions(int actionId) {
        autoCompleteField.setImeOptions(actionId);
    }

    public void setTextColor(int color) {
        autoCompleteField.setTextColor(color);
    }

    public void setHintTextColor(int color) {
        autoCompleteField.setHintTextColor(color);
    }

    public void setKeyListener(KeyListener keyListener) {
        autoCompleteField.setKeyListener(keyListener);
    }

    public void setTextWatcherListener(TextCallback listener) {
        this.textWatcherListener = listener;
    }

    /**
     * Both callbacks take no arguments, so a listener has to read the chosen value back from the
     * field, for example through getText().
     */
    public interface ItemSelectionCallback {
        void onItemChosen();
    }

    public interface EmployerSelectionCallback {
        void onEmployerChosen();
    }
}
