/*
 * Decodes incoming split install callback transactions by code and routes them. Codes 2 and 9 go
 * to the abstract onStatusChanged and onComplete. Code 6 fails the listener's task with a
 * SplitInstallException built from the bundle's error_code. The remaining known codes read their
 * payload, refresh the helper and log a line. Every branch except 2 and 9 casts this to
 * SplitInstallListener, so those branches only work when the stub is that subclass. Any unknown
 * code returns false.
 */
package playcore.protocol;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.play.core.splitinstall.SplitInstallException;

import splitinstall.SplitInstallListener;
import splitinstall.SplitInstallLog;

public abstract class SplitInstallServiceCallbackStub extends StubBase implements SplitInstallServiceCallback {
    public SplitInstallServiceCallbackStub() {
        super("com.google.android.play.core.splitinstall.protocol.ISplitInstallServiceCallback");
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel) throws RemoteException {
        // Each case must read fields in the order the service wrote them. Where an int is present,
        // it comes before the bundle.
        switch (i) {
            case 2: {
                // Code 2 passes the status int and the bundle to onStatusChanged.
                int readInt = parcel.readInt();
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                onStatusChanged(readInt, (Bundle) ReceiverChecker.readBundle(parcel));
                break;
            }
            case 3: {
                // Codes 3, 4 and 5 follow one pattern. Each reads an int and then a bundle,
                // refreshes the helper, and logs the int at level 4 under its own message name.
                int readInt = parcel.readInt();
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ReceiverChecker.readBundle(parcel);
                ((SplitInstallListener) this).holder.helper.refresh();
                SplitInstallLog.LOGGER.log(4, "onCompleteInstall(%d)", new Object[]{readInt});
                break;
            }
            case 4: {
                int readInt = parcel.readInt();
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ReceiverChecker.readBundle(parcel);
                ((SplitInstallListener) this).holder.helper.refresh();
                SplitInstallLog.LOGGER.log(4, "onCancelInstall(%d)", new Object[]{readInt});
                break;
            }
            case 5: {
                int readInt = parcel.readInt();
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ReceiverChecker.readBundle(parcel);
                ((SplitInstallListener) this).holder.helper.refresh();
                SplitInstallLog.LOGGER.log(4, "onGetSession(%d)", new Object[]{readInt});
                break;
            }
            case 6: {
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ReceiverChecker.readBundle(parcel);
                SplitInstallListener splitInstallListener = (SplitInstallListener) this;
                splitInstallListener.holder.helper.refresh();
                // Bundle.getInt returns 0 when error_code is absent, so the exception then carries
                // code 0. The helper is refreshed before the error is logged at level 6 and passed
                // to taskSource.setException.
                int errorCode = bundle.getInt("error_code");
                SplitInstallLog.LOGGER.log(6, "onError(%d)", new Object[]{errorCode});
                splitInstallListener.taskSource.setException(new SplitInstallException(errorCode));
                break;
            }
            case 7: {
                // Code 7 carries a typed list of bundles rather than a single bundle, so it is
                // read with createTypedArrayList to stay in step with the parcel.
                parcel.createTypedArrayList(Bundle.CREATOR);
                ((SplitInstallListener) this).holder.helper.refresh();
                SplitInstallLog.LOGGER.log(4, "onGetSessionStates", new Object[0]);
                break;
            }
            case 8: {
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                // Codes 8 and 10 to 13 share one pattern: read a bundle, refresh the helper, and
                // log a fixed message at level 4 with no arguments.
                Bundle bundle = (Bundle) ReceiverChecker.readBundle(parcel);
                ((SplitInstallListener) this).holder.helper.refresh();
                SplitInstallLog.LOGGER.log(4, "onDeferredUninstall", new Object[0]);
                break;
            }
            case 9: {
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                // Code 9 hands its bundle to onComplete.
                onComplete((Bundle) ReceiverChecker.readBundle(parcel));
                break;
            }
            case 10: {
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ReceiverChecker.readBundle(parcel);
                ((SplitInstallListener) this).holder.helper.refresh();
                SplitInstallLog.LOGGER.log(4, "onGetSplitsForAppUpdate", new Object[0]);
                break;
            }
            case 11: {
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ReceiverChecker.readBundle(parcel);
                ((SplitInstallListener) this).holder.helper.refresh();
                SplitInstallLog.LOGGER.log(4, "onCompleteInstallForAppUpdate", new Object[0]);
                break;
            }
            case 12: {
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ReceiverChecker.readBundle(parcel);
                ((SplitInstallListener) this).holder.helper.refresh();
                SplitInstallLog.LOGGER.log(4, "onDeferredLanguageInstall", new Object[0]);
                break;
            }
            case 13: {
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) ReceiverChecker.readBundle(parcel);
                ((SplitInstallListener) this).holder.helper.refresh();
                SplitInstallLog.LOGGER.log(4, "onDeferredLanguageUninstall", new Object[0]);
                break;
            }
            default:
                return false;
        }
        // Every handled code breaks out of the switch to here and reports the transaction as
        // handled.
        return true;
    }
}
