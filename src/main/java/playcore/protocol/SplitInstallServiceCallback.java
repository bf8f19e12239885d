/*
 * Receives split install replies over binder: a status change carrying an int and a bundle, or a
 * completion carrying a bundle.
 */
package playcore.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface SplitInstallServiceCallback extends IInterface {
    void onComplete(Bundle bundle) throws RemoteException;

    void onStatusChanged(int i, Bundle bundle) throws RemoteException;
}
