// Stand-in for Play Core's internal binder stub base (obfuscated in the play core AAR): a local
// Binder that checks the interface token and hands each call's code and data to onTransact(code, data).
package playcore.protocol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class StubBase extends Binder implements IInterface {
    protected StubBase(String descriptor) {
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return onTransact(code, data);
    }

    public boolean onTransact(int code, Parcel data) throws RemoteException {
        return false;
    }
}
