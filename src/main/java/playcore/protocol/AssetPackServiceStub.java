/*
 * Server-side base for the asset pack service, plus the lookup that turns a binder into the
 * service interface.
 */
package playcore.protocol;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AssetPackServiceStub extends StubBase implements AssetPackService {

    public static AssetPackService asInterface(IBinder iBinder) {
        // A null binder yields null. A binder whose local interface already implements the service
        // is returned as-is; otherwise a proxy is built to marshal calls across processes.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
        return (queryLocalInterface instanceof AssetPackService) ? (AssetPackService) queryLocalInterface : new AssetPackServiceProxy(iBinder);
    }

    protected AssetPackServiceStub() {
        super("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
    }
}
