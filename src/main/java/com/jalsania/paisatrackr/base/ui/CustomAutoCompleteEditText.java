/*
 * Wraps an AutoCompleteTextView inside an inflated TextInputLayout and forwards text, hint, error,
 * filter and styling calls to that inner field. init runs in every constructor because nearly
 * every method uses autoCompleteView or inputLayout. Suggestions collect in a
 * FilterableListAdapter and drop down after two typed characters; picking one recolours the rows,
 * copies its text into the field and forwards the click to an optional OnItemClickCallback. Once a
 * text watcher is set, each edit writes the merchant name into an AddTransactionFragment's
 * transaction data and clears its merchant id.
 */
package com.jalsania.paisatrackr.base.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;

import java.util.ArrayList;
import java.util.List;

import app.adapters.FilterableListAdapter;
import ui.helpers.DrawableUtils;
import ui.helpers.ScreenCallback;
import transaction.entry.AddTransactionFragment;

public class CustomAutoCompleteEditText extends TextInputLayout implements TextWatcher {
    /**
     * Starts empty; setHintAndItems, setItemList and setDataForAutoCompleteView only append to it,
     * and nothing here clears earlier items.
     */
    public FilterableListAdapter suggestionAdapter;
    public View inflatedView;
    public TextInputLayout inputLayout;
    public AutoCompleteTextView autoCompleteView;
    /**
     * Must be an AddTransactionFragment, since onTextChanged casts it to one.
     */
    public ScreenCallback merchantListener;
    public Context context;
    public OnItemClickCallback itemClickCallback;
    public CustomAutoCompleteEditText(final Context context) {
        super(context);
        this.context=context;
        init(context);
    }

    public CustomAutoCompleteEditText(final Context context,
                                   final AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init(context);
    }

    public CustomAutoCompleteEditText(final Context context,
                                   final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        init(context);
    }

    public void init(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and added to this view at the end of init, so the XML layout
        // params of the inflated root are not applied during inflation.
        inflatedView = inflater.inflate(R.layout.custom_view_autocomplete_edittext, null);
        this.inputLayout = inflatedView.findViewById(R.id.edit_countertextinputlayout);
        this.autoCompleteView = inflatedView.findViewById(R.id.et_phone_number_field);
        autoCompleteView.setDropDownBackgroundResource(R.drawable.autocomplete_dropdown_background);
        autoCompleteView.setDropDownVerticalOffset(0);
        // set custom suggestion adapter
        this.suggestionAdapter = new FilterableListAdapter(context, new ArrayList<String>());
        // The suggestion list drops down only once at least two characters are typed.
        autoCompleteView.setThreshold(2);
        autoCompleteView.setAdapter(this.suggestionAdapter);
        // Field initialisers run before constructor bodies, so itemClickListener is already
        // assigned when init reads it here.
        autoCompleteView.setOnItemClickListener(this.itemClickListener);
        addView(inflatedView);

    }

    public void setHintAndItems(final String hintValue, final List<String> suggestions) {
        if (!TextUtils.isEmpty(hintValue)) {
            setHintText(hintValue);
        }

        // suggestions must not be null; an empty list leaves the adapter untouched, while the
        // input type is set to plain text either way.
        if (!suggestions.isEmpty()) {
            // update the adapter
            this.suggestionAdapter.addAll(suggestions);
            this.suggestionAdapter.notifyDataSetChanged();
        }
        setInputType(InputType.TYPE_CLASS_TEXT);
    }



    public AdapterView.OnItemClickListener itemClickListener =new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(view instanceof TextView) {
                /** change selected item color**/
                int itemCount= parent.getChildCount();
                for(int itemCounter=0; itemCounter<itemCount; itemCounter++){
                    TextView charText = (TextView) parent.getChildAt(itemCounter);
                    charText.setTextColor(DrawableUtils.getColor(context,R.color.colorText));
                }
                TextView charText = (TextView) view;
                charText.setTextColor(DrawableUtils.getColor(context,R.color.colorPrimary));
                // When a watcher is attached, this setText also fires onTextChanged, so the picked
                // name reaches the transaction data.
                autoCompleteView.setText(charText.getText().toString());
            }
            if(itemClickCallback!=null){
                // The first argument passed on is the parent container of the inflated view.
                itemClickCallback.onItemClicked((View) inflatedView.getParent(),parent,view,position,id);
            }
        }
    };

    @Override
    public void setBackgroundResource(final int resId) {
        // The background is applied to the inner field, not to this outer layout.
        this.autoCompleteView.setBackgroundResource(resId);
    }

    public void setHintText(final CharSequence text) {
        this.inputLayout.setHint(text);
    }

    @Override
    public void setError(CharSequence error) {
        // A non-null error also moves focus to the inner field; passing null clears the error
        // without touching focus.
        if (error != null) {
            autoCompleteView.setError(error);
            autoCompleteView.requestFocus();
        } else {
            autoCompleteView.setError(null);
        }
    }

    public void setHintTextColor(final int color) {
        this.autoCompleteView.setHintTextColor(color);
    }

    public void setSelection(final int index) {
        this.autoCompleteView.setSelection(index);
    }

    public void setInputType(final int type) {
        this.autoCompleteView.setInputType(type);
    }

    public void setImeOptions(final int imeOptions) {
        this.autoCompleteView.setImeOptions(imeOptions);
    }

    public void setFucusOnTouchMode(boolean isEnabeled){
        this.autoCompleteView.setFocusableInTouchMode(isEnabeled);
    }

    public void setTextColor(int color){
        this.autoCompleteView.setTextColor(color);
    }

    public void setText(String text){
        this.autoCompleteView.setText(text);
    }

    public CharSequence getText(){
        return this.autoCompleteView.getText();
    }

    public void setItemList(List<String> data){
        if(data!=null && !data.isEmpty()){
            this.suggestionAdapter.addAll(data);
            this.suggestionAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemSelectedListener(OnItemClickCallback itemClickCallback){
        this.itemClickCallback=itemClickCallback;
    }


    public void setTextWatcher(ScreenCallback merchantListener) {
        this.merchantListener = merchantListener;
        // Each call registers this view again, so calling it twice makes onTextChanged run twice
        // per edit.
        autoCompleteView.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String merchantName = s.toString();
        // Every edit needs merchantListener to be an AddTransactionFragment, or this cast throws.
        AddTransactionFragment fragment = (AddTransactionFragment) merchantListener;
        TransactionModel.TransactionData transactionData = fragment.transactionData;
        // a changed merchant name detaches the transaction from its known merchant
        if (transactionData != null && !merchantName.equalsIgnoreCase(transactionData.getMerchantName())) {
            // The check ignores case, so editing only the letter case of the name keeps the
            // merchant name and id unchanged.
            fragment.transactionData.setMerchantName(merchantName);
            fragment.transactionData.setMerchantId(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setEnabled(boolean enabled) {
        // The null check covers any call that arrives before init has assigned the inner field.
        if(autoCompleteView==null)
            return ;
        autoCompleteView.setEnabled(enabled);
        if(enabled) {
            autoCompleteView.setTextColor(DrawableUtils.getColor(context, R.color.colorText));
        }else {
            autoCompleteView.setTextColor(DrawableUtils.getColor(context, R.color.colorText));
        }
    }

    /**
     * Returns the custom FilterableListAdapter that is used by this AutoCompleteTextView.
     *
     * @return autoCompleteAdapter
     *          The "suggestion list" adapter
     *
     */
    public FilterableListAdapter getAutoCompleteAdapter(){
        return suggestionAdapter;
    }

    /**
     * Adds the given items to the suggestion adapter.
     */
    public void setDataForAutoCompleteView(List<String> data) {

        if(data!=null && !data.isEmpty()){
            this.suggestionAdapter.addAll(data);
            this.suggestionAdapter.notifyDataSetChanged();
        }

    }

    public interface OnItemClickCallback{
        void onItemClicked(View root,AdapterView<?> parent, View view, int position, long id);
    }

    public void setNormal(boolean normal) {
    }

    public void setKeyListener(KeyListener keyListener){
        autoCompleteView.setKeyListener(keyListener);
    }

    /**
     * Replaces every existing input filter with a single length limit; setFilters below also
     * replaces rather than adds.
     */
    public void setMaxLength(int maxLength){
        InputFilter[] userFilterArray = new InputFilter[1];
        userFilterArray[0] = new InputFilter.LengthFilter(maxLength);
        autoCompleteView.setFilters(userFilterArray);
    }

    @Override
    public void setHint(CharSequence hint){
        // A null hint is ignored instead of clearing the inner layout's hint.
        if(hint!=null)
            inputLayout.setHint(hint);
    }

    @Override
    public void setFocusable(boolean focusable){
        autoCompleteView.setFocusable(focusable);
    }

    public void setFilters(InputFilter[] userFilterArray){
        if(userFilterArray!=null)
            autoCompleteView.setFilters(userFilterArray);
    }

    public void setNormal(){
        // Restores the normal text colour, secondary hint colour and the normal field background.
        setTextColor(DrawableUtils.getColor(context,R.color.colorText));
        setHintTextColor(DrawableUtils.getColor(context,R.color.colorTextSecondary));
        setBackgroundResource(R.drawable.field_normal_shape_with_red_asterisk);
    }

    /**
     * Applies the completed-field text colour and background.
     */
    public void setComplete(){
        // Unlike setNormal, this leaves the hint colour as it is.
        setTextColor(DrawableUtils.getColor(context,R.color.colorText));
        setBackgroundResource(R.drawable.field_normal_shape_with_red_asterisk);
    }
    

}
