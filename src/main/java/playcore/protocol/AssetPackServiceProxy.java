/*
 * Client-side proxy that marshals each asset pack call into a parcel and sends it to the remote
 * service under a fixed transaction code. Every method writes its arguments in declaration order:
 * the string, then any bundles through ReceiverChecker, then the callback as a strong binder so
 * the service can call back into this process. The binder and interface descriptor go to ProxyBase
 * through the constructor, and obtainParcel and transact are inherited from it.
 */
package playcore.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class AssetPackServiceProxy extends ProxyBase implements AssetPackService {
    public AssetPackServiceProxy(IBinder binder) {
        // This descriptor must match the one the service answers to. The stub's asInterface looks
        // up the same string.
        super(binder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
    }

    @Override
    public final void removeModule(String str, Bundle bundle, AssetPackCallback assetPackCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        ReceiverChecker.writeBundle(obtainParcel, bundle);
        // The callback is cast to IBinder, so it must be a binder object. It is written last,
        // matching the order in which the service reads it.
        obtainParcel.writeStrongBinder((IBinder) assetPackCallback);
        transact(10, obtainParcel);
    }

    @Override
    public final void requestPackStates(String str, Bundle bundle, AssetPackCallback assetPackCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        ReceiverChecker.writeBundle(obtainParcel, bundle);
        obtainParcel.writeStrongBinder((IBinder) assetPackCallback);
        transact(5, obtainParcel);
    }

    @Override
    public final void requestDownloadInfo(String str, Bundle bundle, Bundle bundle2, AssetPackCallback assetPackCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        ReceiverChecker.writeBundle(obtainParcel, bundle);
        ReceiverChecker.writeBundle(obtainParcel, bundle2);
        obtainParcel.writeStrongBinder((IBinder) assetPackCallback);
        transact(6, obtainParcel);
    }

    @Override
    public final void getDownloadInfo(String str, Bundle bundle, Bundle bundle2, AssetPackCallback assetPackCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        ReceiverChecker.writeBundle(obtainParcel, bundle);
        ReceiverChecker.writeBundle(obtainParcel, bundle2);
        obtainParcel.writeStrongBinder((IBinder) assetPackCallback);
        transact(7, obtainParcel);
    }

    @Override
    public final void cancelDownload(String str, Bundle bundle, Bundle bundle2, AssetPackCallback assetPackCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        ReceiverChecker.writeBundle(obtainParcel, bundle);
        ReceiverChecker.writeBundle(obtainParcel, bundle2);
        obtainParcel.writeStrongBinder((IBinder) assetPackCallback);
        transact(9, obtainParcel);
    }

    @Override
    public final void notifyChunkTransferred(String str, Bundle bundle, Bundle bundle2, AssetPackCallback assetPackCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        ReceiverChecker.writeBundle(obtainParcel, bundle);
        ReceiverChecker.writeBundle(obtainParcel, bundle2);
        obtainParcel.writeStrongBinder((IBinder) assetPackCallback);
        transact(11, obtainParcel);
    }

    @Override
    public final void requestDownloads(String str, List<Bundle> list, Bundle bundle, AssetPackCallback assetPackCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeTypedList(list);
        ReceiverChecker.writeBundle(obtainParcel, bundle);
        obtainParcel.writeStrongBinder((IBinder) assetPackCallback);
        transact(14, obtainParcel);
    }
}
