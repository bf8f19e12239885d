// Stand-in for Play services' internal binder proxy base (obfuscated in play-services-base): holds
// the remote binder and starts each call's parcel with the interface descriptor.
package gmsbase;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class ServiceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public ServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
}
