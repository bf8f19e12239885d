/*
 * Wraps an AutoCompleteTextView, its own inner TextInputLayout, a bottom hint and a bottom line in
 * an outer TextInputLayout, and filters suggestions once two characters are typed. As its own text
 * watcher, it clears the error on each edit and, while the text is 3 to 5 characters long and not
 * shrinking, passes it to a TextCallback. The caller can then load matches and hand them back
 * through setDataForObjectAutoCompleteView. Picking a suggestion highlights its row and copies its
 * text into the field. When an item-selected listener is set, it also records an employer id on
 * that listener, which must be a BureauProfileFragment.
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

import android.widget.ArrayAdapter;
import bureau.ui.BureauProfileFragment;
import app.callback.TextCallback;

import com.google.android.material.textfield.TextInputLayout;
import com.jalsania.R;
import com.calralia.paisabazar.calvafen.model.v1.EmployerResponseV1;

import java.util.ArrayList;
import java.util.List;

public class FilterAutoCompleteEditText extends TextInputLayout implements TextWatcher {

    public interface EmployerSelectedListener {
        void onEmployerSelected();
    }

    public interface ItemSelectedListener {
    }

    public AutoCompleteTextView autoCompleteView;
    public TextView hintView;
    public ItemSelectedListener itemSelectedListener;
    public EmployerSelectedListener employerSelectedListener;
    public ArrayAdapter<Object> adapter;
    public TextInputLayout inputLayout;
    public View container;
    public View bottomLine;
    /**
     * Trimmed text length after the latest edit; updated only while a TextCallback is set.
     */
    public int currentLength;
    /**
     * Trimmed length before the latest edit, used to tell typing apart from deleting.
     */
    public int previousLength;
    public ItemClickListener itemClickListener = new ItemClickListener();

    public TextCallback textWatcherListener;

    public FilterAutoCompleteEditText(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    /**
     * Threshold 2 starts dropdown filtering once two characters are present. Attribute index 0
     * sets and enables the inner floating hint and tints the field; index 1 supplies the logo.
     */
    public final void initView(Context context, TypedArray a) {
        container = LayoutInflater.from(context).inflate(R.layout.pb_auto_complete_view, null);
        inputLayout = container.findViewById(R.id.input_layout);
        autoCompleteView = container.findViewById(R.id.edit_text_auto_complete_view);
        hintView = container.findViewById(R.id.tv_bottom_hint);
        bottomLine = container.findViewById(R.id.bottom_line);
        autoCompleteView.setDropDownBackgroundResource(R.drawable.bg_white_drop_down_view);
        autoCompleteView.setDropDownVerticalOffset(0);
        autoCompleteView.addTextChangedListener(this);
        autoCompleteView.setThreshold(2);
        autoCompleteView.setOnItemClickListener(itemClickListener);
        AppCompatImageView logoView = container.findViewById(R.id.left_image_view);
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
                autoCompleteView.getBackground().mutate()
                        .setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            }
        }
        addView(container);
    }

    /**
     * Both constructors set this before initView; the colour setters and the item click listener
     * read it.
     */
    public Context context;

    public FilterAutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.inputAttrs);
        initView(this.context, a);
        a.recycle();
    }

    /**
     * null is ignored and the existing filters are kept.
     */
    public void setFilters(InputFilter[] filters) {
        if (filters != null)
            autoCompleteView.setFilters(filters);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Returns early if called before initView has assigned the field. Enabled uses color_text
        // and disabled uses color_hint.
        if (autoCompleteView == null)
            return;
        autoCompleteView.setEnabled(enabled);
        if (enabled) {
            autoCompleteView.setTextColor(getResources().getColor(R.color.color_text));
        } else {
            autoCompleteView.setTextColor(getResources().getColor(R.color.color_hint));
        }
    }


    /**
     * The colour follows themeEnabled, not enabled: true gives color_hint and false gives
     * color_text.
     */
    public void setEnabled(boolean enabled, boolean themeEnabled) {
        autoCompleteView.setEnabled(enabled);
        if (themeEnabled) {
            autoCompleteView.setTextColor(getResources().getColor(R.color.color_hint));
        } else {
            autoCompleteView.setTextColor(getResources().getColor(R.color.color_text));
        }
    }

    public String getText() {
        return autoCompleteView.getText().toString();
    }

    /**
     * Redirected to the field, so setNormal and setComplete style the AutoCompleteTextView rather
     * than the outer layout.
     */
    @Override
    public void setBackgroundResource(int resId) {
        autoCompleteView.setBackgroundResource(resId);
    }

    /**
     * This setter and the next two take colour resource ids, resolved through the stored context.
     */
    public void setBottomHintColor(int color) {
        hintView.setTextColor(context.getResources().getColor(color));
    }

    public void setBottomLineColor(int color) {
        bottomLine.setBackgroundColor(context.getResources().getColor(color));
    }

    public void setFieldTxtColor(int color) {
        autoCompleteView.setTextColor(context.getResources().getColor(color));
    }

    public void setTextWatcherListener(TextCallback watcherListener) {
        this.textWatcherListener = watcherListener;
    }

    public void setItemList(List<String> list) {
        if (list != null && !list.isEmpty()) {
            throw null;
        }
    }

    public ArrayAdapter<Object> getAutoCompleteAdapter() {
        return null;
    }

    public void setDataForAutoCompleteView(List<String> list) {
        if (list != null && !list.isEmpty()) {
            throw null;
        }
    }

    /**
     * Replaces the adapter's items with list, then shows the dropdown; a null or empty list leaves
     * everything unchanged.
     */
    public void setDataForObjectAutoCompleteView(ArrayList list) {
        if (list != null && !list.isEmpty()) {
            adapter.clear();
            adapter.addAll(list);
            // Setting the same text again fires onTextChanged: with an unchanged trimmed length
            // the difference is 0, so for 3 to 5 characters the TextCallback is called once more.
            autoCompleteView.setText(autoCompleteView.getText());
            autoCompleteView.setSelection(autoCompleteView.getText().length());
            adapter.notifyDataSetChanged();
            autoCompleteView.showDropDown();
        }
    }

    /**
     * Unlike setHint, a null text is passed through to the inner layout.
     */
    public void setHintText(CharSequence text) {
        inputLayout.setHint(text);
    }

    public void setHintTextColor(int color) {
        autoCompleteView.setHintTextColor(color);
    }

    public void setText(String text) {
        autoCompleteView.setText(text);
    }

    public void setTextColor(int color) {
        autoCompleteView.setTextColor(color);
    }

    public void setHintOnEditText(String text) {
        autoCompleteView.setHint(text);
    }

    public void setImeOptions(int option) {
        autoCompleteView.setImeOptions(option);
    }

    public void setInputType(int type) {
        autoCompleteView.setInputType(type);
    }

    @Override
    public void setHint(CharSequence hintText) {
        if (hintText != null) {
            inputLayout.setHint(hintText);
        }
    }

    public void setSelection(int index) {
        autoCompleteView.setSelection(index);
    }

    /**
     * Changes the bottom hint's size, not the size of the input text.
     */
    public void setTextSize(int size) {
        hintView.setTextSize(size);
    }

    public void setKeyListener(KeyListener keyListener) {
        autoCompleteView.setKeyListener(keyListener);
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setOnEmployerSelectedListener(EmployerSelectedListener itemSelectedListener) {
        this.employerSelectedListener = itemSelectedListener;
    }

    public void setNormal() {
        setTextColor(getResources().getColor(R.color.color_text));
        setHintTextColor(getResources().getColor(R.color.color_hint_alpha));
        setBackgroundResource(R.drawable.draw_grey_view);
    }

    public void setNormal(boolean normal) {

    }

    public void setComplete() {
        setTextColor(getResources().getColor(R.color.colorAccent));
        setBackgroundResource(R.drawable.draw_grey_view);
    }

    /**
     * Replaces any filters installed through setFilters.
     */
    public void setMaxLength(int maxLength) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        autoCompleteView.setFilters(filters);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Example: typing "ab" to "abc" moves the previous length from 2 to a current length of 3, a
     * difference of 1, so onText("abc") is called. Deleting "abcd" to "abc" gives 3 - 4 = -1 and
     * returns early, and at 6 or more characters nothing is sent. The range check uses the
     * untrimmed length, but the difference uses trimmed lengths.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setError(null);
        if (textWatcherListener != null) {
            previousLength = currentLength;
            currentLength = s.toString().trim().length();
            if (s.length() >= 3 && s.length() < 6) {
                int length = currentLength - previousLength;
                if (length < 0) {
                    return;
                }
                textWatcherListener.onText(s.toString());
            }
        }
    }

    /**
     * Errors are shown on the AutoCompleteTextView itself, and a non-null error also moves focus
     * there.
     */
    @Override
    public void setError(CharSequence error) {
        if (error != null) {
            autoCompleteView.setError(error);
            autoCompleteView.requestFocus();
        } else {
            autoCompleteView.setError(null);
        }
    }

    public class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (view instanceof TextView) {
                int size = adapterView.getChildCount();
                for (int j = 0; j < size; j++) {
                    // Every visible row is cast to TextView, so the dropdown's row views must all
                    // be TextViews.
                    TextView textView = (TextView) adapterView.getChildAt(j);
                    textView.setTextColor(context.getResources().getColor(R.color.color_dropdown_text));
                }
                TextView textView = (TextView) view;
                textView.setTextColor(context.getResources().getColor(R.color.bg_color));
                // Copying the text triggers onTextChanged again, which can call the TextCallback
                // if the new text is 3 to 5 characters and not shorter.
                autoCompleteView.setText(textView.getText().toString());
            }
            if (itemSelectedListener != null) {
                View parentLayout = (View) container.getParent();
                // The listener is cast to BureauProfileFragment, so any other implementation ends
                // here with a ClassCastException.
                BureauProfileFragment profileFragment = (BureauProfileFragment) itemSelectedListener;
                // Keeps the id of the chosen employer on the profile screen
                if (adapterView.getItemAtPosition(i) != null
                        && adapterView.getItemAtPosition(i) instanceof EmployerResponseV1.EmployerV1) {
                    profileFragment.employerId = ((EmployerResponseV1.EmployerV1) adapterView.getItemAtPosition(i)).id;
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * text must not be null; an empty string leaves the hint view as it was.
     */
    public void setBottomHint(String text) {
        if (!text.isEmpty()) {
            hintView.setVisibility(VISIBLE);
            hintView.setText(text);
        }
    }


}
