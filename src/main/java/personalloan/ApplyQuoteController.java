/*
 * Holds a context, passed to ApiBaseModule, and a response callback for later API requests; it
 * defines no requests of its own.
 */
package personalloan;

import android.content.Context;

import com.calralia.base.controler.ApiBaseModule;

import callback.ResponseCallback;

public final class ApplyQuoteController extends ApiBaseModule {

    public ResponseCallback responseListener;

    public ApplyQuoteController(Context context, ResponseCallback responseListener) {
        super(context);
        this.responseListener = responseListener;
    }

}
