/*
 * Wraps an AutoCompleteTextView, inflated together with a hint layout, search icon and bottom hint
 * text, inside a TextInputLayout, and routes most setters to that inner field. initAdapter is the
 * main setup. It installs an ArrayAdapter and registers this view as both click and selection
 * listener, so a chosen suggestion recolors the visible rows, copies its text into the field and
 * is reported to an optional ItemSelectionListener. setStringAdapter installs suggestions without
 * registering those listeners or filling the adapter field. Hints are shown through the inner
 * TextInputLayout, not this outer one.
 */
package com.jalsania.main.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.jalsania.R;

import java.util.ArrayList;

import bureau.ui.BureauProfileFormFragment;

/**
 * Display fixed hint and icon in the view (if provided) and called it as auto complete view.
 * Use it within other views and register your callback for selecting item(s) from the list.
 * Features-
 * 1. Display fixed hint
 * 2. set data for autocomplete suggestion list
 */

public class PbAutoCompleteTextView extends TextInputLayout implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
    public View rootView;
    public AutoCompleteTextView editText;
    /**
     * Notified by both onItemClick and onItemSelected. While it is null, a choice only updates the
     * field.
     */
    public ItemSelectionListener itemSelectionListener;
    public TextView bottomHintView;
    public Context context;
    /**
     * Inner layout that carries the visible hint; setHint, setHintText and a styled hint all go
     * here.
     */
    public TextInputLayout hintLayout;
    /**
     * Set only by initAdapter, so getAdapter returns null before that call; setStringAdapter does
     * not change it.
     */
    public ArrayAdapter<Object> adapter;

    public PbAutoCompleteTextView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public PbAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Index 0 of these attributes is read as the hint and index 1 as the icon; the array is
        // recycled after initView.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppEditText);
        initView(context, a);
        a.recycle();
    }

    public final void initView(Context context, TypedArray a) {
        // Inflated without a parent and attached by addView at the end of initView.
        this.rootView = LayoutInflater.from(context).inflate(2131558559, null);
        hintLayout = rootView.findViewById(R.id.hint_layout_suggestion);
        editText = rootView.findViewById(R.id.aet);
        bottomHintView = rootView.findViewById(R.id.bottom_hint);
        editText.setDropDownBackgroundResource(2131232205);
        editText.setDropDownVerticalOffset(0);
        // Suggestions appear from the second typed character.
        editText.setThreshold(2);
        AppCompatImageView searchIcon = rootView.findViewById(R.id.img_search);

        if (null != a) {
            Drawable leftIcon = a.getDrawable(1); // hint icon
            if (null != leftIcon) {
                searchIcon.setVisibility(View.VISIBLE);
                searchIcon.setImageDrawable(leftIcon);
            }
            String hint = a.getString(0); // hint
            // A non-empty styled hint turns on the inner layout's hint, shows it there and tints
            // the field's background; mutate keeps the tint off other views that share that
            // drawable.
            if (hint != null && !TextUtils.isEmpty(hint)) {
                hintLayout.setHintEnabled(true);
                hintLayout.setHint(hint);
                editText.getBackground().mutate().setColorFilter(getResources().getColor(2131099860), PorterDuff.Mode.SRC_ATOP);
            }
        }
        addView(rootView);
    }

    /**
     * Like setMaxLength, this replaces all input filters with one length limit.
     */
    public void setLength(int length) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        editText.setFilters(FilterArray);
    }

    public void setFocus() {
        // Focusable in touch mode is turned on first, since without it a focus request fails while
        // the device is in touch mode.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * The text color follows isError rather than the enabled flag.
     */
    public void setEnabled(boolean set, boolean isError) {
        editText.setEnabled(set);
        editText.setTextColor(isError ? getResources().getColor(2131099993) : getResources().getColor(2131099711));

    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Returns early when called before initView has assigned editText.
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

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setImeOptions(int option) {
        editText.setImeOptions(option);
    }

    public void setEditorAction(TextView.OnEditorActionListener actionListener) {
        editText.setOnEditorActionListener(actionListener);
    }

    public void setEditAction(int value) {
        editText.setImeOptions(value);
    }

    @Override
    public void setBackgroundResource(int resId) {
        editText.setBackgroundResource(resId);
    }

    public void setStringAdapter(ArrayList<Object> dataList) {

        if (null == dataList) {
            dataList = new ArrayList<>();
        }
        // This adapter is not stored in the adapter field and no listeners are registered here, so
        // whether picks are reported depends on an earlier initAdapter call.
        ArrayAdapter<Object> arrayAdapter = new ArrayAdapter<Object>(getContext(), android.R.layout.simple_dropdown_item_1line, dataList);
        editText.setAdapter(arrayAdapter);
    }


    public void setBottomHint(String hint) {
        // hint must not be null. An empty string leaves the bottom hint as it was, including any
        // earlier text.
        if (!hint.isEmpty()) {
            bottomHintView.setVisibility(View.VISIBLE);
            bottomHintView.setText(hint);
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    @Override
    public void setHint(CharSequence hint) {
        // Null is ignored here, while setHintText passes it straight to the inner layout.
        if (null != hint) {
            hintLayout.setHint(hint);
        }
    }

    public void setHintText(CharSequence hint) {
        hintLayout.setHint(hint);
    }

    public void setHintTextColor(int hint) {
        editText.setHintTextColor(hint);
    }

    public void setTextColor(int textColor) {
        editText.setTextColor(textColor);
    }

    @Override
    public void setError(CharSequence error) {
        if (null != error) {
            editText.setError(error);
            editText.requestFocus();
        } else {
            editText.setError(null);
        }
    }

    public void setFilters(InputFilter[] filterArray) {
        if (null != filterArray) {
            editText.setFilters(filterArray);
        }
    }

    public void setMaxLength(int length) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        editText.setFilters(FilterArray);
    }

    public void setKeyListener(KeyListener keyListener) {
        editText.setKeyListener(keyListener);
    }

    public void setNormal() {
        setTextColor(getResources().getColor(2131099711));
        setHintTextColor(getResources().getColor(2131100073));
        setBackgroundResource(2131233044);
    }

    public void setNormal(boolean isEnabled) {
    }

    public void setComplete() {
        setTextColor(getResources().getColor(2131099825));
        setBackgroundResource(2131233044);
    }

    public void setOnItemSelectedListener(ItemSelectionListener clickListener) {
        this.itemSelectionListener = clickListener;
    }


    public ArrayAdapter getAdapter() {
        return adapter;
    }


    /**
     * A non-empty whichAdapterType becomes the hint. inputType is combined with the no-suggestions
     * flag, which asks the keyboard not to offer its own suggestions next to the dropdown.
     */
    public final void initAdapter(String whichAdapterType, int inputType, ArrayList<Object> dataList) {

        if (null == dataList) {
            dataList = new ArrayList<>();
        }

        if (!TextUtils.isEmpty(whichAdapterType)) {
            setHintText(whichAdapterType);
        }
        adapter = new ArrayAdapter<Object>(getContext(), android.R.layout.simple_dropdown_item_1line, dataList);

        // The adapter in the field is the one installed here, so getAdapter returns what the
        // dropdown shows.
        editText.setAdapter(adapter);
        editText.setOnItemSelectedListener(this);
        editText.setOnItemClickListener(this);
        setInputType(inputType | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

        // Rows from the one-line dropdown layout are TextViews. Every visible row is reset to one
        // color and the chosen row gets another, so only the latest choice stands out.
        if (itemView instanceof TextView) {
            int size = parent.getChildCount();
            for (int i = 0; i < size; i++) {
                ((TextView) parent.getChildAt(i)).setTextColor(context.getResources().getColor(2131100054));
            }
            // set color of selected item
            ((TextView) itemView).setTextColor(context.getResources().getColor(2131100038));
            editText.setText(((TextView) itemView).getText().toString());
        }
        // Any registered listener is notified of the tapped item.
        if (null != itemSelectionListener)
            itemSelectionListener.onCityOrPinSelected((View) rootView.getParent(), parent, itemView, position, id);
    }

    /**
     * Repeats the onItemClick steps for selection changes, such as moving through the list with a
     * keyboard. The listener gets the same arguments in both cases.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {

        if (itemView instanceof TextView) {
            int size = parent.getChildCount();
            for (int i = 0; i < size; i++) {
                ((TextView) parent.getChildAt(i)).setTextColor(context.getResources().getColor(2131100054));
            }
            // set color of selected item
            ((TextView) itemView).setTextColor(context.getResources().getColor(2131100038));
            editText.setText(((TextView) itemView).getText().toString());
        }
        if (null != itemSelectionListener)
            itemSelectionListener.onCityOrPinSelected((View) rootView.getParent(), parent, itemView, position, id);

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {/*not used*/}

    // listener for item selection
    public interface ItemSelectionListener {
        /**
         * Receives the parent of the inflated layout, the dropdown list, the chosen row, its
         * position and its id.
         */
        void onCityOrPinSelected(View view, AdapterView<?> adapterView, View itemView, int position, long id);
    }
}
