/*
 * Binder IPC contract for custom-tabs session callbacks under the descriptor
 * "android.support.customtabs.ICustomTabsCallback". Proxy runs in the caller: it writes the
 * descriptor token, then the arguments, into a Parcel and sends it with a transaction code. The
 * stub runs in the receiver: onTransact checks the token, reads the arguments back in the same
 * order and calls the matching method on this object cast to SessionCallbackStub. asInterface
 * decides between the two. It returns the local object when the binder lives in this process and
 * wraps it in a Proxy otherwise. Sender and receiver must agree on both the codes and the field
 * order.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import browser.SessionCallbackStub;

public interface CustomTabsCallback extends IInterface {

    public static abstract class CustomTabsCallbackStub extends Binder implements CustomTabsCallback {
        public static final int NO_FLAGS = 0;

        public static final class Proxy implements CustomTabsCallback {
            /**
             * Remote end that every transaction is sent through; asBinder hands back this same
             * object.
             */
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onCallbackEvent(String str, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsCallback");
                    data.writeString(str);
                    // A leading int flags whether a Bundle follows: 1 means it is written next,
                    // and 0 means null. onTransact reads that int before deciding whether to
                    // unparcel a Bundle.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 5 pairs with case 5 in onTransact, which reads a string and then the
                    // optional Bundle, the same order as written here.
                    if (!this.remote.transact(5, data, reply, 0)) {
                        int flags = CustomTabsCallbackStub.NO_FLAGS;
                    }
                    // Rethrows any exception the receiving side wrote into the reply. When the
                    // call succeeds, the stub writes writeNoException first.
                    reply.readException();
                } finally {
                    // The finally block returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onChannelReady(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsCallback");
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 4 pairs with case 4 in onTransact, which reads only the flag and the
                    // optional Bundle.
                    if (!this.remote.transact(4, data, reply, 0)) {
                        int flags = CustomTabsCallbackStub.NO_FLAGS;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public CustomTabsCallbackStub() {
            // Registering the descriptor lets queryLocalInterface on this binder return this
            // object, which asInterface relies on for in-process callers.
            attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }

        public static CustomTabsCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsCallback");
            // A local match skips parcel marshalling entirely. Any other binder, including one
            // whose local interface is not a CustomTabsCallback, is wrapped in a Proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof CustomTabsCallback)) ? new Proxy(binder) : (CustomTabsCallback) queryLocalInterface;
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Shared by every case and starts as null, so a 0 presence flag leaves the handler
            // with a null Bundle.
            Bundle bundle = null;
            switch (code) {
                case 2: {
                    // Each case checks that the incoming token equals the descriptor before
                    // reading any field.
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    int readInt = data.readInt();
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    ((SessionCallbackStub) this).onEvent(readInt, bundle);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    String readString = data.readString();
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    ((SessionCallbackStub) this).onNamedEvent(readString, bundle);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    ((SessionCallbackStub) this).onChannelReady(bundle);
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    String readString = data.readString();
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    ((SessionCallbackStub) this).onCallbackEvent(readString, bundle);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    int readInt = data.readInt();
                    // Fields are read as: an int, a flag-prefixed Uri, a boolean sent as an int
                    // (nonzero means true), then a flag-prefixed Bundle. For example, the ints 7,
                    // 0, 1, 0 give readInt 7, a null Uri, flag true and a null Bundle.
                    Uri uri = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                    boolean flag = data.readInt() != 0;
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    ((SessionCallbackStub) this).onUriResult(readInt, uri, flag, bundle);
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    String readString = data.readString();
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    ((SessionCallbackStub) this).onNamedEventWithResult(readString, bundle);
                    reply.writeNoException();
                    // After the no-exception marker, the reply always carries an int result of 0.
                    reply.writeInt(0);
                    return true;
                }
                // Interface descriptor query
                case 1598968902:
                    reply.writeString("android.support.customtabs.ICustomTabsCallback");
                    return true;
                default:
                    // Codes not listed here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Proxy sends this as transaction code 5.
     */
    void onCallbackEvent(String str, Bundle bundle) throws RemoteException;

    /**
     * Proxy sends this as transaction code 4.
     */
    void onChannelReady(Bundle bundle) throws RemoteException;
}
