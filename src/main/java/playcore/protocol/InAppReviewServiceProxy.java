/*
 * Client-side proxy for the review service. launchReviewFlow writes the string, the bundle and the
 * callback binder into a parcel, in that order, and sends them as transaction 2.
 */
package playcore.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InAppReviewServiceProxy extends ProxyBase implements InAppReviewService {
    public InAppReviewServiceProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
    }

    @Override
    public final void launchReviewFlow(String str, Bundle bundle, InAppReviewCallback inAppReviewCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        ReceiverChecker.writeBundle(obtainParcel, bundle);
        // The callback goes as a strong binder so the service can send its reply back through it.
        obtainParcel.writeStrongBinder((IBinder) inAppReviewCallback);
        transact(2, obtainParcel);
    }
}
