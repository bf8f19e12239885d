/*
 * Binder interface whose Stub receives a Status over IPC under its descriptor string. It hands
 * that status, with the handler's stored result and completion source, to SceneState.complete.
 */
package signin;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import de.BinderStub;
import de.ParcelReader;
import le.StatusCallbackHandler;

public interface IStatusCallback extends IInterface{
    public static abstract class Stub extends BinderStub implements IStatusCallback{
        @Override
        public final boolean handleTransaction(int i, @NonNull Parcel parcel, @NonNull Parcel parcel2) throws RemoteException {
            // Only transaction code 1 is handled; any other code returns false without reading the
            // parcel.
            if (i != 1) {
                return false;
            }
            Status status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
            ParcelReader.checkDataConsumed(parcel);
            // Every concrete Stub must also be a StatusCallbackHandler, or this cast throws
            // ClassCastException.
            StatusCallbackHandler callback = (StatusCallbackHandler) this;
            SceneState.complete(status, callback.result, callback.completionSource);
            return true;
        }

        public Stub() {
            super("com.google.android.gms.common.api.internal.IStatusCallback");
        }
    }
}
