/*
 * Wraps an AutoCompleteTextView, inflated together with a label, search icon and bottom line,
 * inside a TextInputLayout, and routes most text, hint, color, filter and error setters to that
 * inner field. Typed text goes through onTextChanged, which clears any error and passes some
 * queries to a TextCallback. Tapping a suggestion recolors the visible rows, copies the row text
 * into the field and tells an optional ItemClickListener. Suggestions come from an ArrayAdapter
 * that setItems creates, so setItems must run before setDataForObjectAutoCompleteView refills it.
 * The EmployerSelectedListener is only stored here and is read by FilterTwoSelectionListener.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.jalsania.R;

import java.util.ArrayList;
import java.util.List;

import android.widget.ArrayAdapter;
import app.callback.TextCallback;

public class FilterAutoCompleteEditText2 extends TextInputLayout implements TextWatcher {
    public View rootView;
    public AutoCompleteTextView editText;
    public TextCallback textChangeListener;
    public ItemClickListener itemClickListener;
    public ArrayAdapter<Object> adapter;
    /**
     * Trimmed text lengths from the latest and the previous text change. They are updated only
     * while textChangeListener is set, and onTextChanged compares them to skip deletions.
     */
    public int currentLength;
    public int previousLength;
    public EmployerSelectedListener employerListener;
    public Context context;
    public AppCompatTextView label;
    public View bottomLine;

    public FilterAutoCompleteEditText2(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public FilterAutoCompleteEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView reads index 0 of the AppEditText attributes as the hint and index 1 as the
        // icon; the array is recycled only after initView is done with it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppEditText);
        initView(context, a);
        a.recycle();
    }

    public final void initView(Context context, TypedArray a) {
        // Inflated with no parent and attached by addView at the end of initView, so all child
        // lookups and listener setup happen before the layout joins this view.
        this.rootView = LayoutInflater.from(context).inflate(2131558560, null);
        editText = rootView.findViewById(R.id.aet);
        label = rootView.findViewById(R.id.text_lbl);
        bottomLine = rootView.findViewById(R.id.bottomline);

        editText.setDropDownBackgroundResource(2131232205);
        editText.setDropDownVerticalOffset(0);
        editText.addTextChangedListener(this);
        // Suggestions drop down only once at least two characters are typed.
        editText.setThreshold(2);
        editText.setOnItemClickListener(itemClickHandler);

        AppCompatImageView searchIcon =  rootView.findViewById(R.id.img_search);

        // The code-only constructor passes null, which leaves the search icon as the layout
        // defines it and the background untinted.
        if (null != a) {
            Drawable leftIcon = a.getDrawable(1); // hint icon
            if (null != leftIcon) {
                searchIcon.setVisibility(View.VISIBLE);
                searchIcon.setImageDrawable(leftIcon);
            }
            String hint = a.getString(0); // hint
            // A non-empty hint attribute only tints the field's background; the hint text itself
            // is not applied here. mutate keeps the tint off other views that share the same
            // drawable.
            if (hint != null && !TextUtils.isEmpty(hint)) {
                editText.getBackground().mutate().setColorFilter(getResources().getColor(2131099860), PorterDuff.Mode.SRC_ATOP);
            }
        }
        addView(rootView);
    }

    public void setBottomLineColor(int id) {
        bottomLine.setBackgroundColor(context.getResources().getColor(id));
    }

    /**
     * Here the text color follows isError rather than the enabled flag, so a disabled field can
     * keep the normal color.
     */
    public void setEnabled(boolean set, boolean isError) {
        editText.setEnabled(set);
        editText.setTextColor(isError ? getResources().getColor(2131099993) : getResources().getColor(2131099711));

    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Returns early for calls that arrive before initView has assigned editText.
        if (null == editText) {
            return;
        }
        editText.setEnabled(isEnabled);
        if (isEnabled) {
            editText.setTextColor(getResources().getColor(2131099711));
        } else {
            editText.setTextColor(getResources().getColor(2131099993));
        }
    }

    public void setFieldTxtColor(int color) {
        editText.setTextColor(context.getResources().getColor(color));
    }

    public void setTextSize(int size) {
        editText.setTextSize(size);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setKeyListener(KeyListener keyListener) {
        editText.setKeyListener(keyListener);
    }

    public void setImeOptions(int option) { editText.setImeOptions(option); }

    /**
     * Sends the background to the inner field rather than to this layout; setNormal and
     * setComplete rely on this.
     */
    @Override
    public void setBackgroundResource(int resId) {
        editText.setBackgroundResource(resId);
    }

    public void setHintOnEditText(String text) {
        editText.setHint(text);
    }

    public void setText(String text){
        editText.setText(text);
    }

    public String getText(){
        return editText.getText().toString();
    }

    /**
     * A non-null error also moves focus to the field. onTextChanged passes null on every edit, so
     * an error lasts only until the text changes.
     */
    @Override
    public void setError(CharSequence error) {
        if (null != error) {
            editText.setError(error);
            editText.requestFocus();
        } else {
            editText.setError(null);
        }
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }


    public void setHintText(CharSequence hint) {
        editText.setHint(hint);

    }

    public void setHintText(int hint) {
        editText.setHint(hint);

    }

    public void setHintTextColor(int hint) {
        editText.setHintTextColor(hint);
    }

    public void setTextColor(int textColor) {
        editText.setTextColor(textColor);
    }

    /**
     * A null array is ignored and the current filters stay.
     */
    public void setFilters(InputFilter[] filterArray) {
        if (null != filterArray) {
            editText.setFilters(filterArray);
        }
    }

    @Override
    public void setHint(CharSequence hint) {
        if (null != hint) {
            editText.setHint(hint);
        }
    }

    /** Sets the label text and hint, and gives the field a fresh suggestion list over items. */
    public void setItems(String labelText, int hintRes, ArrayList<Object> items) {
        label.setText(labelText);
        editText.setHint(hintRes);
        // Each call replaces any earlier adapter; setDataForObjectAutoCompleteView later clears
        // and refills this same one.
        adapter = new ArrayAdapter<Object>(context, android.R.layout.simple_dropdown_item_1line, items);
        editText.setAdapter(adapter);
    }

    public void setDataForObjectAutoCompleteView(ArrayList stringsList) {
        if (stringsList != null && !stringsList.isEmpty()) {
            // Needs the adapter from setItems. A null or empty list leaves the current suggestions
            // untouched.
            adapter.clear();
            adapter.addAll(stringsList);
            // Setting the text to itself runs the text-change path again against the new data,
            // including onTextChanged. The cursor is then put back at the end.
            editText.setText(editText.getText());
            editText.setSelection(editText.getText().length());

            adapter.notifyDataSetChanged();
            editText.showDropDown();
        }
    }

    public void setDataForAutoCompleteView(List<String> stringsList) {
        if (stringsList != null && !stringsList.isEmpty()) {
            throw null;
        }
    }

    public void setItemList(List<String> stringsList) {

        if (stringsList != null && !stringsList.isEmpty()) {
            throw null;
        }
    }

    /**
     * Restores the normal text, hint and background look; setComplete keeps the same background
     * but switches the text color.
     */
    public void setNormal(){
        setTextColor(getResources().getColor(2131099711));
        setHintTextColor(getResources().getColor(2131100073));
        setBackgroundResource(2131233044);
    }
    public void setNormal(boolean isEnabled){
    }
    public void setComplete(){
        setTextColor(getResources().getColor(2131099825));
        setBackgroundResource(2131233044);
    }

    /**
     * Replaces all existing input filters with a single length limit.
     */
    public void setMaxLength(int length) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        editText.setFilters(FilterArray);
    }

    public ArrayAdapter<Object> getAutoCompleteAdapter(){
        return null;
    }

    /**
     * Every visible row is reset to one color before the tapped row gets another, so only the
     * latest choice stands out. The casts rely on all rows being TextViews, as the one-line
     * dropdown layout gives.
     */
    public AdapterView.OnItemClickListener itemClickHandler = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (view instanceof TextView) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    ((TextView) parent.getChildAt(i)).setTextColor(context.getResources().getColor(2131100054));
                }
                // set color of selected item
                ((TextView) view).setTextColor(context.getResources().getColor(2131100038));
                // Copying the row text into the field goes through onTextChanged like a typed
                // edit.
                editText.setText(((TextView) view).getText().toString());
            }
            if (null != itemClickListener) {
                // The listener gets the parent of the inflated layout, not the inner field.
                itemClickListener.onItemClicked((View) rootView.getParent(), parent, view, position, id);
            }

        }
    };

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        setError(null);
        if (null != textChangeListener) {
            // Example: typing "abc" after "ab" gives 3 against 2 and calls onText. Deleting "abcd"
            // down to "abc" gives 3 against 4 and returns. The 3 to 5 window checks the raw
            // length, so "ab " passes it with a trimmed length of 2. From six characters on,
            // nothing is sent.
            previousLength = currentLength;
            currentLength = s.toString().trim().length();
            if (s.length() >= 3 && s.length() < 6) {
                if (currentLength - previousLength < 0) {
                    return;
                }
                textChangeListener.onText(s.toString());
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    // listener notified of text changes
    public void setTextWatcherListener(TextCallback textChangeListener) {
        // Setting this starts the length tracking in onTextChanged.
        this.textChangeListener = textChangeListener;
    }

    public void setOnItemSelectedListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setOnEmployerSelectedListener(EmployerSelectedListener employerListener) {
        this.employerListener = employerListener;

    }

    /**
     * Called after a suggestion tap with the parent of the inflated layout, the dropdown list, the
     * tapped row, its position and its id.
     */
    public interface ItemClickListener {
        public void onItemClicked(View parent, AdapterView<?> adapterView, View view, int position, long id);
    }

    public interface EmployerSelectedListener {
        public void onEmployerSelected();
    }
}
