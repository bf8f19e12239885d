/*
 * Declares the two split install binder calls. startInstall and deferredInstall share one layout:
 * a string, a list of bundles, an options bundle and a reply callback.
 */
package playcore.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface SplitInstallService extends IInterface {
    void deferredInstall(String str, List<Bundle> list, Bundle bundle, SplitInstallServiceCallback splitInstallServiceCallback) throws RemoteException;

    void startInstall(String str, List<Bundle> list, Bundle bundle, SplitInstallServiceCallback splitInstallServiceCallback) throws RemoteException;
}
