/*
 * Declares the single binder call that launches the review flow, with a string, an options bundle
 * and a reply callback.
 */
package playcore.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface InAppReviewService extends IInterface {
    void launchReviewFlow(String str, Bundle bundle, InAppReviewCallback inAppReviewCallback) throws RemoteException;
}
