/*
 * Binds a city autocomplete field inside an anchor view to a bundled city list, saves the user's
 * pick in preferences under one of three slots chosen by cityType, and can also ask the server for
 * that city's pincodes. The constructor finds the views, sets the hint and icon, and attaches a
 * CityTextWatcher. setupCityList must be called next to install the adapter and click listener and
 * to restore the saved city. Both picks and setupCityList go through loadPincodes, whose reply
 * arrives in handleResponse or handleErrorMessage and is passed to pincodeListener. cityChanged is
 * set when a pick differs from the stored city and cleared once a pincode reply reaches a
 * listener.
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
import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.base.ui.CustomAutoCompleteTextView;
import com.calralia.base.util.CityListUtil;

import callback.ResponseCallback;

import app.session.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CityAutoComplete implements View.OnTouchListener, ResponseCallback {
    /**
     * While false, loadPincodes sends nothing, so pincodes stays as it was and pincodeListener is
     * never called.
     */
    public boolean fetchPincodes = false;
    /**
     * Set by a pick whose name differs, ignoring case, from the stored name; cleared only when a
     * pincode reply reaches a non-null pincodeListener.
     */
    public boolean cityChanged;
    public Context context;
    public CustomAutoCompleteTextView input;
    public TextView errorView;
    public ImageView icon, clearIcon;
    /**
     * Chooses the hint, icon and preference slot: 1 is the current city, 2 the city, 3 the
     * employer city. Any other value keeps the layout defaults, and picks are then not stored.
     */
    public int cityType;
    /**
     * Pincode numbers from the latest parsed reply, in server order; null until the first one
     * arrives.
     */
    public String[] pincodes;
    public PincodeListener pincodeListener;
    public Resettable callback;

    public interface PincodeListener {
        void onLoaded();

        void onError();
    }

    public final class PincodeRequest extends ApiBaseModule {

        public PincodeRequest(Context context, ResponseCallback callback) {
            super(context);
        }
    }

    public CityAutoComplete(Context context, View anchor, int cityType, Resettable callback) {
        this.context = context;

        this.cityType = cityType;

        this.callback = callback;

        this.input = (CustomAutoCompleteTextView) anchor.findViewById(
                2131361962);
        // Gives each instance's field its own id instead of the id shared by every copy of the
        // layout.
        input.setId(View.generateViewId());
        icon = (ImageView) anchor.findViewById(2131362906);
        clearIcon = (ImageView) anchor.findViewById(2131363815);
        errorView = (TextView) anchor.findViewById(2131364494);

        // The hint and icon depend on cityType; types 2 and 3 share one icon and differ only in
        // the hint.
        if (cityType == 1) {
            input.setHint(2131886650);
            icon.setImageResource(2131232215);
        } else if (cityType == 2) {
            input.setHint(2131886855);
            icon.setImageResource(2131232282);
        } else if (cityType == 3) {
            input.setHint(2131886965);
            icon.setImageResource(2131232282);
        }

        // Touching the field hides the keyboard through onTouch, which returns false so the field
        // still gets the touch.
        input.setOnTouchListener(this);

        input.addTextChangedListener(new CityTextWatcher(this));
    }


    /**
     * Returns the typed text only when CityListUtil knows an id for it, with 0 meaning unknown.
     * For example, a listed name returns itself and a misspelt one returns "".
     */
    public String getValidatedCity() {
        String city = input.getText().toString();

        int cityId = CityListUtil.getCityId(city);

        if (cityId == 0) {
            return "";
        } else {
            return input.getText().toString();
        }
    }

    public void showError(String error) {
        this.errorView.setVisibility(View.VISIBLE);
        this.errorView.setText(error);
    }

    public void setupCityList() {
        Context context = this.context;
        // Read the city list from the bundled asset file
        String json = CommonUtils.readAssetFile("city_master.txt", context);
        ArrayList<CityListUtil.CityDetial> cities = null;
        try {
            cities = CityListUtil.parseCities(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayList<HashMap<String, String>> suggestions = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < cities.size(); i++) {
            HashMap<String, String> suggestion = new HashMap<String, String>();
            // Each row is a one-key map; "txt" is the key that SimpleAdapter binds to the row's
            // text view, and the click listener reads it back.
            suggestion.put("txt", cities.get(i).cityName);
            suggestions.add(suggestion);
        }
        String[] from = {"txt"};
        int[] to = {2131363042};

        SimpleAdapter adapter = new SimpleAdapter(context,
                suggestions,
                2131558631,
                from,
                to);


        // Set adapter to suggestion box
        input.setAdapter(adapter);
        input.setOnItemClickListener(this.itemClickListener);

        // Restores the name saved for this cityType; for any other type savedCity stays "", so the
        // field is cleared.
        int cityseleted = cityType;
        String savedCity = "";
        if (cityseleted == 1) {
            savedCity = UserPrefs.getCurrentCity(context);
        } else if (cityseleted == 2) {
            savedCity = UserPrefs.getCity(context);
        } else if (cityseleted == 3) {
            savedCity = UserPrefs.getEmpCity(context);
        }

        input.setText(savedCity);
        // Setting text can make the field filter and open its suggestions, so the drop-down is
        // closed right after.
        input.dismissDropDown();

        // When fetchPincodes is on, the restored city's pincodes are fetched here as well as on
        // each pick.
        loadPincodes(savedCity);
    }

    public void disableInput() {
        input.setEnabled(false);
        int textLightGreyColor = this.context.getResources().getColor(2131099994);
        input.setTextColor(textLightGreyColor);
    }

    public void loadPincodes(String city) {
        if (fetchPincodes) {
            ApiBaseModule apiRequester = new PincodeRequest(context, this);

            HashMap<String, String> param = new HashMap<>();
            // A name the list does not know gives id 0, which is still sent as "0".
            param.put("city_id", String.valueOf(CityListUtil.getCityId(city)));
            // "getPincodeByCity" is the action name that handleResponse and handleErrorMessage
            // match to recognise this reply.
            apiRequester.execute(new ApiRequest(context, "getPincodeByCity",
                    this, null, ApiBaseModule.progressParams("true"), param, null, false), null,
                    "https://api.marketplace.example/slim_services/service.php/");
        }
    }

    /**
     * Runs on a pick. It compares the name with the one stored for this cityType, stores the new
     * name, requests its pincodes and then calls callback.reset() if a callback was given.
     */
    public AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        Object item = parent.getAdapter().getItem(position);

        String text = (String) ((HashMap) item).get("txt");

        int cityseleted = cityType;

        if (cityseleted == 1) {
            String name = UserPrefs.getCurrentCity(context);
            if (!text.equalsIgnoreCase(name))
                cityChanged = true;
            Context context1 = this.context;
            if (context1 != null)
                UserPrefs.putString(context1, "current_city1", text);
            loadPincodes(text);
        } else if (cityseleted == 2) {
            // For types 2 and 3, the stored city code is blanked before the new name is saved.
            UserPrefs.putString(context, "city_code2", "");
            String name = UserPrefs.getCity(context);
            if (!text.equalsIgnoreCase(name))
                cityChanged = true;
            UserPrefs.setCity(context, text);
            loadPincodes(text);
        } else if (cityseleted == 3) {
            UserPrefs.putString(context, "city_code3", "");
            String name = UserPrefs.getEmpCity(context);
            if (!text.equalsIgnoreCase(name))
                cityChanged = true;
            Context context1 = this.context;
            if (context1 != null)
                UserPrefs.putString(context1, "emp_city", text);
            loadPincodes(text);
        }

        if (callback != null) {
            callback.reset();
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            default: {
                // Casts context to Activity, so this class must be built with an Activity context.
                com.jalsania.main.base.utils.AppUtils.hideKeyboard(this.context, ((Activity) this.context).getCurrentFocus());
            }
        }

        return false;
    }

    @Override
    public void handleErrorMessage(Object source, Object message, String url) {
        // Only pincode lookups are handled here. Without a pincodeListener the failure is dropped
        // and cityChanged keeps its value.
        if (url.equalsIgnoreCase("getPincodeByCity")) {
            if (pincodeListener != null) {
                pincodeListener.onLoaded();
                cityChanged = false;
                UserPrefs.putString(context, "city_code3", "");
                pincodeListener.onError();
            }
        }
    }

    @Override
    public void handleResponse(Object source, Object responseJson, String url) {
        if (url.equalsIgnoreCase("getPincodeByCity")) {
            try {
                String msg = responseJson.toString();
                // Expects an object whose "pincodeDetails" array holds objects with a
                // "pincode_number". Any parse error is logged and sent to handleErrorMessage.
                JSONArray pObj = new JSONObject(msg).getJSONArray("pincodeDetails");
                String[] pins = new String[pObj.length()];
                for (int i = 0; i < pObj.length(); i++) {
                    pins[i] = pObj.getJSONObject(i).getString("pincode_number");
                }

                // pincodes is replaced even when no listener is set, but cityChanged is reset only
                // when one is.
                pincodes = pins;
                if (pincodeListener != null) {
                    pincodeListener.onLoaded();
                    cityChanged = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                handleErrorMessage(source, e.getMessage(), url);
            }
        }
    }

    /**
     * Server errors are ignored, so neither listener method runs.
     */
    @Override
    public void handleServerError(Object source, Object message, String url) {

    }
}
