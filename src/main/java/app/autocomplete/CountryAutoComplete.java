/*
 * Binds a country autocomplete field in an anchor view to a bundled country list and saves the
 * picked name under "country_name". Setup takes two steps: the constructor finds the views and
 * sets the icon, hint and touch listener, then setupCountryList loads the suggestions and attaches
 * the click listener. getValidatedCountry checks the typed text against CountryListUtil's map from
 * name to id.
 */
package app.autocomplete;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.util4.CommonUtils;

import app.session.prefs.UserPrefs;

import com.calralia.base.ui.CustomAutoCompleteTextView;
import com.calralia.base.util.CountryListUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class CountryAutoComplete implements View.OnTouchListener {
    public Context context;
    public CustomAutoCompleteTextView input;
    public TextView errorView;

    public CountryAutoComplete(Context context, View anchor) {
        this.context = context;

        this.input = (CustomAutoCompleteTextView) anchor.findViewById(
                2131361962);
        // Gives each instance's field its own id instead of the id shared by every copy of the
        // layout.
        input.setId(View.generateViewId());
        ((ImageView) anchor.findViewById(2131362906)).setImageResource(2131232260);
        errorView = (TextView) anchor.findViewById(2131364494);

        input.setHint(2131888571);

        input.setOnTouchListener(this);
    }

    /** Fills the suggestions from the bundled country list (as CityAutoComplete.setupCityList does for cities). */
    public void setupCountryList() {
        ArrayList<HashMap<String, String>> suggestions = new ArrayList<>();
        // A read or parse failure is caught and logged. The adapter then holds only the rows added
        // before the failure, possibly none.
        try {
            for (CountryListUtil.CountryDetial country : CountryListUtil.parseCountries(CommonUtils.readAssetFile("country_master.txt", context))) {
                HashMap<String, String> suggestion = new HashMap<>();
                suggestion.put("txt", country.countryName);
                suggestions.add(suggestion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        input.setAdapter(new SimpleAdapter(context, suggestions, 2131558631, new String[]{"txt"}, new int[]{2131363042}));
        input.setOnItemClickListener(this.itemClickListener);
    }

    public String getValidatedCountry() {
        String country = this.input.getText().toString();

        // A name missing from the map makes get return null, and unboxing that throws. The empty
        // catch keeps countryId at 0, so an unknown name returns "".
        int countryId = 0;
        try {
            countryId = (Integer) CountryListUtil.countryIdByName.get(
                    country);
        } catch (Exception e) {
        }

        if (countryId == 0) {
            return "";
        } else {
            return input.getText().toString();
        }
    }

    public AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        System.out.println("<<<position=" + position);
        Object item = parent.getAdapter().getItem(position);

        String text = (String) ((HashMap) item).get("txt");

        Context context = this.context;
        // Only the display name is stored; no country id is saved.
        if (context != null) UserPrefs.putString(context, "country_name", text);
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            default: {
                // Casts context to Activity and hides the keyboard through the window's decor
                // view. Returning false lets the field still handle the touch.
                com.pb.core.utils.ViewExtensionsKtKt.hideKeyboard(((Activity) this.context).getWindow().getDecorView());
            }
        }

        return false;
    }
}
