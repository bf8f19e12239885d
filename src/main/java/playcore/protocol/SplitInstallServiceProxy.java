/*
 * Client-side proxy for split installs. Both calls write the string, the typed list of bundles,
 * the options bundle and the callback binder, in that order, then send them under their own
 * transaction code.
 */
package playcore.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class SplitInstallServiceProxy extends ProxyBase implements SplitInstallService {
    public SplitInstallServiceProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.splitinstall.protocol.ISplitInstallService");
    }

    @Override
    public final void startInstall(String str, List<Bundle> list, Bundle bundle, SplitInstallServiceCallback splitInstallServiceCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        // writeTypedList stores the list size before the items, which lets the receiving side read
        // the list back.
        obtainParcel.writeTypedList(list);
        ReceiverChecker.writeBundle(obtainParcel, bundle);
        obtainParcel.writeStrongBinder((IBinder) splitInstallServiceCallback);
        // startInstall is sent as transaction 2.
        transact(2, obtainParcel);
    }

    @Override
    public final void deferredInstall(String str, List<Bundle> list, Bundle bundle, SplitInstallServiceCallback splitInstallServiceCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeTypedList(list);
        ReceiverChecker.writeBundle(obtainParcel, bundle);
        obtainParcel.writeStrongBinder((IBinder) splitInstallServiceCallback);
        // deferredInstall differs from startInstall only in using transaction 8.
        transact(8, obtainParcel);
    }
}
