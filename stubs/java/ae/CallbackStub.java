// Stand-in for Play services' internal callback binder of a remote call (obfuscated in the AARs):
// whatever the service sends back is handed to the result callback.
package ae;

import android.os.Binder;
import android.os.Parcel;

import bf.ResultCallback;

public class CallbackStub extends Binder {
    public final ResultCallback callback;

    public CallbackStub(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        callback.onResult(data.readBundle(getClass().getClassLoader()));
        return true;
    }
}
