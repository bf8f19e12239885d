/*
 * Lists the asset pack service calls a client can make over binder. Each call takes a string first
 * and a callback last, through which results come back. Between them sit one or two bundles, and
 * requestDownloads takes a list of bundles before its single bundle.
 */
package playcore.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AssetPackService extends IInterface {
    void cancelDownload(String str, Bundle bundle, Bundle bundle2, AssetPackCallback assetPackCallback) throws RemoteException;

    void getDownloadInfo(String str, Bundle bundle, Bundle bundle2, AssetPackCallback assetPackCallback) throws RemoteException;

    void notifyChunkTransferred(String str, Bundle bundle, Bundle bundle2, AssetPackCallback assetPackCallback) throws RemoteException;

    void removeModule(String str, Bundle bundle, AssetPackCallback assetPackCallback) throws RemoteException;

    void requestDownloadInfo(String str, Bundle bundle, Bundle bundle2, AssetPackCallback assetPackCallback) throws RemoteException;

    void requestDownloads(String str, List<Bundle> list, Bundle bundle, AssetPackCallback assetPackCallback) throws RemoteException;

    void requestPackStates(String str, Bundle bundle, AssetPackCallback assetPackCallback) throws RemoteException;
}
