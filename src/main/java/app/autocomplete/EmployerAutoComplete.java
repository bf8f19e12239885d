/*
 * Drives an employer-name field whose suggestions come from the server rather than a bundled list.
 * EmployerTextWatcher keeps currentLength and previousLength and sends "getEmployerName" lookups
 * with this object as the callback. handleResponse turns the reply into employers, rebuilds the
 * adapter and opens the drop-down. A pick saves the name in preferences, which the watcher
 * compares against to skip lookups, and then calls callback.reset(). getValidatedEmployer checks
 * only the first character of the trimmed text.
 */
package app.autocomplete;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.main.base.utils.MessageUtils;
import com.calralia.base.ui.CustomAutoCompleteTextView;

import app.util4.SpinnerIndexUtils;
import android.widget.SimpleAdapter;

import callback.ResponseCallback;

import app.session.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EmployerAutoComplete implements View.OnTouchListener, ResponseCallback {
    public Context context;
    public CustomAutoCompleteTextView input;
    public TextView errorView;
    /**
     * Written only by EmployerTextWatcher.onTextChanged; their difference tells whether the last
     * edit grew or shrank the text.
     */
    public int currentLength, previousLength;
    public ArrayList<SpinnerIndexUtils.StringWrapper> employers;
    public Resettable callback;

    /**
     * Base address that the watcher passes to the API client for each lookup.
     */
    public String serviceUrl = "https://api.marketplace.example/slim_services/service.php/";

    public EmployerAutoComplete(Context context, View anchor, Resettable callback) {
        this.context = context;
        this.callback = callback;

        this.input = (CustomAutoCompleteTextView) anchor.findViewById(
                2131361962);
        input.setId(View.generateViewId());
        ((ImageView) anchor.findViewById(2131362906)).setImageResource(2131232258);
        errorView = (TextView) anchor.findViewById(2131364494);

        input.setHint("Type slowly for auto fill");

        input.setOnTouchListener(this);

        ImageView clearBtn = (ImageView) anchor.findViewById(2131363816);

        input.addTextChangedListener(new EmployerTextWatcher(this));
    }


    /**
     * Returns the trimmed text unless its first character is not an ASCII letter, digit or space,
     * in which case it returns "". For example, "  Acme Ltd" gives "Acme Ltd", "#Acme" gives "",
     * and blank text gives "".
     */
    public String getValidatedEmployer() {
        String employerName = this.input.getText().toString();
        employerName = employerName.trim();

        boolean nameHasNoErrors = true;

        if (!TextUtils.isEmpty(employerName)) {
            // [^a-z0-9 ] : any character that is not a letter, digit or space
            // CASE_INSENSITIVE : upper case letters are accepted too
            Pattern p = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);

            // Only the first character is tested, so "Acme & Co" passes.
            Matcher m = p.matcher("".concat(String.valueOf(employerName.charAt(0))));

            if (m.find()) {
                // invalid Name
                nameHasNoErrors = false;
            }
        }

        if (!nameHasNoErrors) {
            return "";
        } else {
            return input.getText().toString().trim();
        }
    }

    public AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        System.out.println("<<<position=" + position);
        Object nn = parent.getAdapter().getItem(position);

        HashMap<String, String> data = (HashMap) nn;

        if (data != null) {
            String text = data.get("txt");

            // The watcher skips any lookup whose text equals this saved name.
            UserPrefs.setEmployerName(context, text);
            int lenth = text.length();
            if (lenth > 27) {
                String shortText = text.substring(0, 24);

            }

            if (callback != null) {
                callback.reset();
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            default: {
                com.jalsania.main.base.utils.AppUtils.hideKeyboard(this.context, ((Activity) this.context).getCurrentFocus());
            }
        }

        return false;
    }

    @Override
    public void handleErrorMessage(Object source, Object message, String url) {

    }

    @Override
    public void handleResponse(Object source, Object responseJson, String url) {
        // Only replies to "getEmployerName" are handled; all other urls are ignored.
        if (url.equalsIgnoreCase("getEmployerName")) {
            String res = responseJson.toString();

            ArrayList<SpinnerIndexUtils.StringWrapper> addrList = new ArrayList<SpinnerIndexUtils.StringWrapper>();
            try {
                JSONObject jObj = new JSONObject(res);
                // Expects an "employerDetails" array of objects with an "employer_name". On a JSON
                // error the rows parsed before it are kept, and that list, possibly empty, still
                // replaces employers.
                JSONArray mres = jObj.getJSONArray("employerDetails");

                for (int i = 0; i < mres.length(); i++) {
                    JSONObject mobj = mres.getJSONObject(i);
                    String employerName = mobj.getString("employer_name");
                    SpinnerIndexUtils.StringWrapper person = new SpinnerIndexUtils.StringWrapper(employerName);
                    addrList.add(person);
                }
            } catch (JSONException e){
                e.printStackTrace();
            }

            employers = addrList;

            ArrayList<HashMap<String, String>> suggestions = new ArrayList<HashMap<String, String>>();
            for (int i = 0; i < employers.size(); i++) {
                HashMap<String, String> suggestion = new HashMap<String, String>();
                suggestion.put("txt", employers.get(i).value);
                suggestions.add(suggestion);
            }
            String[] from = {"txt"};
            int[] to = {2131363042};

            SimpleAdapter adapter = new SimpleAdapter(context, suggestions, 2131558631, from, to);

            // Set adapter to suggestion box
            input.setAdapter(adapter);
            // The click listener is attached again each time the adapter is replaced.
            input.setOnItemClickListener(itemClickListener);

            // Opens the drop-down so that new matches show without any more typing.
            input.showDropDown();
        }
    }

    @Override
    public void handleServerError(Object source, Object message, String url) {
        // Server errors show a long snackbar with a fixed resource message, while
        // handleErrorMessage ignores failures.
        MessageUtils.showSnackbarLong(context,
                context.getString(2131888528));
    }
}
