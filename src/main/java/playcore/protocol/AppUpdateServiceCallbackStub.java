/*
 * Turns incoming binder transactions into calls on the update callback. It reads the bundle
 * payload from the parcel and dispatches by transaction code.
 */
package playcore.protocol;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class AppUpdateServiceCallbackStub extends StubBase implements AppUpdateServiceCallback {
    public AppUpdateServiceCallbackStub() {
        super("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel) throws RemoteException {
        // Code 2 calls onSuccess and code 3 calls onFailure. Any other code returns false, which
        // reports the transaction as not handled.
        switch (i) {
            case 2: {
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                onSuccess((Bundle) ReceiverChecker.readBundle(parcel));
                return true;
            }
            case 3: {
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                onFailure((Bundle) ReceiverChecker.readBundle(parcel));
                return true;
            }
            default:
                return false;
        }
    }
}
