/*
 * Sends employer-name lookups as the user types into an EmployerAutoComplete. onTextChanged first
 * records the new length. It then sends a "getEmployerName" request only when the text has at
 * least 3 characters, has not shrunk, and differs from the saved employer name. The request asks
 * for no progress indicator, and its reply goes to the owner's handleResponse.
 */
package app.autocomplete;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.melveTix.MainApplication;
import com.calralia.base.controler.ApiRequest;

import app.session.prefs.UserPrefs;

import java.util.HashMap;

public final class EmployerTextWatcher implements TextWatcher {
    public final EmployerAutoComplete owner;

    public EmployerTextWatcher(EmployerAutoComplete employerAutoComplete) {
        this.owner = employerAutoComplete;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EmployerAutoComplete employerAutoComplete = this.owner;
        // The lengths are shifted before the early return, so they stay current even while the
        // text is short.
        employerAutoComplete.previousLength = employerAutoComplete.currentLength;
        employerAutoComplete.currentLength = s.length();
        if (s.length() < 3) { return; }
        EmployerAutoComplete ownerRef = this.owner;
        // A deletion, such as 5 characters to 4, gives a negative difference and sends nothing. A
        // replacement of the same length gives 0 and still sends a lookup.
        if (ownerRef.currentLength - ownerRef.previousLength < 0) {
            return;
        } else {
            // Skips the lookup when the text equals the name saved by the last pick, compared with
            // case.
            if (!TextUtils.isEmpty(UserPrefs.getEmployerName(ownerRef.context)) && UserPrefs.getEmployerName(this.owner.context).equals(
                    s.toString())) {
                return;
            }
            // Ask the server for employer names matching the typed text
            EmployerAutoComplete target = this.owner;
            String name = s.toString();
            HashMap<String, String> progress = new HashMap<>();
            progress.put("show_progress", "false");
            // The typed text is sent in full as the employer_name parameter.
            HashMap param = new HashMap<>(java.util.Collections.singletonMap("employer_name", name));
            ApiRequest request = new ApiRequest(target.context, "getEmployerName",
                    target, null, progress, param, null, false);
            com.calralia.base.controler.ApiClient.getInstance(target.serviceUrl).handleRequest(request);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
