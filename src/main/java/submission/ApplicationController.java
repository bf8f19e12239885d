package submission;

import android.content.Context;

import com.calralia.base.controler.ApiBaseModule;

import callback.ResponseCallback;

/**
 * Sends a loan application (LoanApplyFragment3's saving-account submission) through
 * ApiBaseModule.execute; the reply goes to listener.
 */
public final class ApplicationController<T> extends ApiBaseModule {

    public ResponseCallback listener;

    public ApplicationController(Context context, ResponseCallback listener) {
        super(context);
        this.listener = listener;
    }
}
