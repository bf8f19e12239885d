/*
 * Receives the review service's reply over binder and passes the decoded bundle on.
 */
package playcore.protocol;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class InAppReviewServiceCallbackStub extends StubBase implements InAppReviewCallback {
    public InAppReviewServiceCallbackStub() {
        super("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel) throws RemoteException {
        // Only transaction code 2 is handled. The bundle is read and handed to e on this object
        // cast to d_2, so any other subclass would throw ClassCastException here.
        if (i != 2) {
            return false;
        }
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = (Bundle) ReceiverChecker.readBundle(parcel);
        ((com.google.android.play.core.review.d_2) this).e(bundle);
        return true;
    }
}
