package app.network;

import android.content.Context;

import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;

import java.util.HashMap;

import callback.ResponseCallback;

/**
 * The branch finder's request sender (bank.branch.*, app.autocomplete.SuggestionAutoComplete): the
 * app's ApiBaseModule bound to the screen that gets the replies.
 */
public class ApiRequester extends ApiBaseModule {

    /** Receives each reply (handleResponse / handleErrorMessage / handleServerError), matched by tag. */
    public ResponseCallback listener;

    public ApiRequester(Context context, ResponseCallback listener) {
        super(context);
        this.listener = listener;
    }

    /** Looks a branch up by its 9-digit MICR code, as the IFSC lookup does by IFSC. */
    public void fetchByMicrCode(String micrCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put(context.getString(com.calralia.paisabazar.R.string.micr_code_key), micrCode);
        execute(new ApiRequest<>(context, "getBankLocatorByMICRcode", listener, null,
                ApiBaseModule.progressParams(context.getString(com.calralia.paisabazar.R.string.suggestion_auto_complete_text)),
                params, null, false), null, "https://api.loan-market.example/slim_services/service.php/");
    }
}
