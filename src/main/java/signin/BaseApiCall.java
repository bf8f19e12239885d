/*
 * Abstract API call that runs a subclass's execute step against a client and sends each failure to
 * one shared result callback. Remote failures become status errors, runtime failures pass through
 * as they are, and failures reported from outside use the same callback.
 */
package signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import bf.ResultCallback;

public abstract class BaseApiCall extends ApiCallBase {
    public final ResultCallback completionSource;

    public abstract void execute(ApiClient client) throws RemoteException;

    @Override
    public final void run(ApiClient client) throws DeadObjectException {
        try {
            execute(client);
        } catch (DeadObjectException e) {
            reportStatus(StatusHelper.fromRemoteException(e));
            throw e;
        } catch (RemoteException e) {
            reportStatus(StatusHelper.fromRemoteException(e));
        } catch (RuntimeException e) {
            completionSource.setException(e);
        }
    }

    public BaseApiCall(int i, ResultCallback resultCallback) {
        super(i);
        this.completionSource = resultCallback;
    }

    @Override
    public final void reportStatus(@NonNull Status status) {
        completionSource.setException(new ApiException(status));
    }

    @Override
    public final void reportException(@NonNull Exception exc) {
        completionSource.setException(exc);
    }
}
