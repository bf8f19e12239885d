/*
 * Receives the update service's reply over binder: a bundle on success, or a bundle on failure.
 */
package playcore.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AppUpdateServiceCallback extends IInterface {
    void onSuccess(Bundle bundle) throws RemoteException;

    void onFailure(Bundle bundle) throws RemoteException;
}
