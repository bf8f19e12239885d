/*
 * Restores a CityAutoComplete's normal look on each edit: after any text change it hides the
 * owner's clear icon and sets the hint and text colours from resources. The other two TextWatcher
 * callbacks do nothing.
 */
package app.autocomplete;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalsania.main.base.utils.AppUtils;

public final class CityTextWatcher implements TextWatcher {
    public final CityAutoComplete owner;

    public CityTextWatcher(CityAutoComplete cityAutoComplete) {
        this.owner = cityAutoComplete;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.clearIcon.setVisibility(View.INVISIBLE);
        owner.input.setHintTextColor(AppUtils.getColor(owner.context, 2131100073));
        owner.input.setTextColor(AppUtils.getColor(owner.context, 2131099802));
    }
}
