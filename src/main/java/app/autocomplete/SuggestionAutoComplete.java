/*
 * A generic picker field used here for a chain of bank, state, city and branch pickers. setItems
 * splits each item's toString on ';' into a display name and an optional id. The click handler
 * treats listener as a BranchLocatorFragment and compares anchorView with that fragment's four
 * picker views to find which step was picked. Each of the first three steps stores the choice,
 * resets and so disables the later pickers, enables the next one, and requests its items through
 * the fragment's controller with every id chosen so far. The branch step only stores the choice.
 */
package app.autocomplete;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.base.ui.CustomAutoCompleteTextView;

import bank.branch.BranchLocatorFragment;

import app.network.ApiRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SuggestionAutoComplete<T> {

    // Receives item selections from the suggestion box
    public interface SelectionListener {

    }

    public CustomAutoCompleteTextView input;
    public TextView errorView;
    public View anchorView;
    public Context context;
    public SelectionListener listener;

    /**
     * iconRes and hint are resource ids. When l is null, a pick changes nothing outside the field.
     */
    public SuggestionAutoComplete(Context context, View anchor, int iconRes, int hint, final SelectionListener l) {
        this.context = context;
        this.listener = l;
        this.anchorView = anchor;

        this.input = (CustomAutoCompleteTextView) anchor.findViewById(2131361962);
        input.setId(View.generateViewId());
        ((ImageView) anchor.findViewById(2131362906)).setImageResource(iconRes);
        errorView = (TextView) anchor.findViewById(2131364494);

        input.setHint(hint);
    }

    /**
     * Clears the text and disables the field; only a pick in the previous picker enables it again.
     */
    public void reset() {
        input.setText("");
        disable();
    }

    public void showError(String error) {
        this.errorView.setVisibility(View.VISIBLE);
        this.errorView.setText(error);
    }

    /**
     * For example, "Main Branch;12" becomes txt "Main Branch" and val "12". "Other" has no val, so
     * picking it passes a null key.
     */
    public void setItems(List<T> items) {
        List<HashMap<String, String>> suggestions = new ArrayList<>();

        // Convert strings to suggestions
        for (int i = 0; i < items.size(); i++) {
            HashMap<String, String> suggestion = new HashMap<String, String>();
            // Split string into name ; id pair
            String[] stmp = items.toArray(new Object[items.size()])[i].toString().split(";");
            suggestion.put("txt", stmp[0]);
            // If available read id
            if (stmp.length > 1) suggestion.put("val", stmp[1]);

            suggestions.add(suggestion);
        }

        // Only "txt" has a target view, so "val" stays in the row map without being shown.
        String[] from = {"txt", "val"};
        int[] to = {2131363042};

        // Create simple adapter for our suggestion box
        SimpleAdapter adapter = new SimpleAdapter(context,
                suggestions,
                2131558631,
                from,
                to);

        // Set adapter to suggestion box
        input.setAdapter(adapter);
        input.setOnItemClickListener(this.itemClickListener);
    }

    public AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        // Get selected item object
        Object item = parent.getAdapter().getItem(position);

        // Get object's textual key
        String key = (String) ((HashMap) item).get("val");
        // Get object's textual representation
        String text = (String) ((HashMap) item).get("txt");

        // If listener is set inform him about the item selection
        if (listener != null) {
            View anchor = this.anchorView;
            // Throws ClassCastException if the listener is any other type.
            BranchLocatorFragment fragment = (BranchLocatorFragment) listener;
            // Compared by reference with the fragment's picker views, so anchorView must be the
            // exact view the fragment holds.
            if (anchor == fragment.bankPickerView) {
                fragment.selectedBankName = text;
                fragment.selectedBank = key;
                fragment.statePicker.reset();
                fragment.cityPicker.reset();
                fragment.branchPicker.reset();
                fragment.statePicker.enable();
                ApiRequester requester = fragment.controller;
                HashMap<String, String> param = new HashMap<>();
                // Parameter names come from string resources; the state request carries only the
                // bank id.
                param.put(requester.context.getString(2131888119), key);
                Context requestContext = requester.context;
                requester.execute(new ApiRequest(requestContext, "state_request", requester.listener, null,
                        ApiBaseModule.progressParams(requestContext.getString(2131888727)), param, null, false), null,
                        "https://api.marketplace.example/slim_services/service.php/");
            } else if (anchor == fragment.statePickerView) {
                fragment.selectedStateName = text;
                fragment.cityPicker.reset();
                fragment.branchPicker.reset();
                fragment.selectedState = key;
                String bankId = fragment.selectedBank;
                fragment.cityPicker.enable();
                ApiRequester requester = fragment.controller;
                HashMap<String, String> param = new HashMap<>();
                // The city request carries the stored bank id together with the newly picked state
                // id.
                param.put(requester.context.getString(2131888119), bankId);
                param.put(requester.context.getString(2131888124), key);
                Context requestContext = requester.context;
                requester.execute(new ApiRequest(requestContext, "city_request", requester.listener, null,
                        ApiBaseModule.progressParams(requestContext.getString(2131888727)), param, null, false), null,
                        "https://api.marketplace.example/slim_services/service.php/");
            } else if (anchor == fragment.cityPickerView) {
                fragment.selectedCityName = text;
                fragment.branchPicker.reset();
                fragment.selectedCity = key;
                String bankId = fragment.selectedBank;
                String stateId = fragment.selectedState;
                fragment.branchPicker.enable();
                ApiRequester requester = fragment.controller;
                HashMap<String, String> param = new HashMap<>();
                // The branch request carries all three ids: bank, state and the newly picked city.
                param.put(requester.context.getString(2131888119), bankId);
                param.put(requester.context.getString(2131888124), stateId);
                param.put(requester.context.getString(2131888121), key);
                Context requestContext = requester.context;
                requester.execute(new ApiRequest(requestContext, "branch_request", requester.listener, null,
                        ApiBaseModule.progressParams(requestContext.getString(2131888727)), param, null, false), null,
                        "https://api.marketplace.example/slim_services/service.php/");
            } else if (anchor == fragment.branchPickerView) {
                // The last step sends no request.
                fragment.selectedBranchName = text;
                fragment.selectedBranch = key;
            }

            // Better apperace for the suggestion
            Selection.setSelection(input.getText(), 0);
        }
    };

    public void disable() {
        input.setEnabled(false);
    }

    public void enable() {
        input.setEnabled(true);
    }
}
