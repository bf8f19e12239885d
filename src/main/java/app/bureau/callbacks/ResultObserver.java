/*
 * Observes LiveData results with a single class whose kind field chooses the handling, and three
 * shared instances cover kinds 0, 1 and 2. Kind 0 casts the value to Result and ignores every
 * status. Kind 1 logs the message of an ERROR result, and any other kind casts to ApiResult and
 * does nothing more.
 */
package app.bureau.callbacks;

import android.util.Log;

import login.ui.SsoLoginFragment;

public final class ResultObserver implements androidx.lifecycle.Observer {

    public final int kind;

    public static final ResultObserver resultHandler = new ResultObserver(0);
    public static final ResultObserver errorLogger = new ResultObserver(1);
    public static final ResultObserver apiHandler = new ResultObserver(2);

    public ResultObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object scalarResult) {
        // Each cast throws ClassCastException if the observed value is of another type.
        switch (this.kind) {
            case 0: {
                com.pb.core.network.Result restoreResult = (com.pb.core.network.Result) scalarResult;
                switch (restoreResult.getStatus()) {
                    case SUCCESS:
                    default:
                        return;
                }
            }
            case 1: {
                com.pb.core.network.Result loginResult = (com.pb.core.network.Result) scalarResult;
                login.ui.SsoLoginFragment.LoginStepFactory loginStepFactory = SsoLoginFragment.LoginStepFactory;
                switch (loginResult.getStatus()) {
                    case ERROR:
                        String message = loginResult.getMessage();
                        // The ERROR case falls through to default, so it returns after logging.
                        Log.e("MobileLoginPage", "Error - " + message);
                    default:
                        return;
                }
            }
            default:
                com.pb.core.network.ApiResult apiResult = (com.pb.core.network.ApiResult) scalarResult;
                return;
        }
    }
}
