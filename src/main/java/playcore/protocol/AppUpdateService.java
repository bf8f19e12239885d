/*
 * Declares the two binder calls a client makes to the update service. Each takes a string, an
 * options bundle and a callback that receives the reply.
 */
package playcore.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AppUpdateService extends IInterface {
    void completeUpdate(String str, Bundle bundle, AppUpdateServiceCallback appUpdateServiceCallback) throws RemoteException;

    void requestUpdateInfo(String str, Bundle bundle, AppUpdateServiceCallback appUpdateServiceCallback) throws RemoteException;
}
