/*
 * Registration method whose register step forwards the client and result callback unchanged to the
 * registrar's registerFunction.
 */
package signin;

import android.os.RemoteException;

import bf.ResultCallback;

import com.google.android.gms.common.Feature;

public final class RegisterCall extends RegisterMethod {
    public final RegisterMethod.Registrar delegate;

    @Override
    public final void register(com.google.android.gms.common.api.a_2.b_2 client, ResultCallback resultCallback) throws RemoteException {
        // Completing the result callback is left entirely to that function.
        delegate.registerFunction.accept(client, resultCallback);
    }

    public RegisterCall(RegisterMethod.Registrar registrar, Feature[] featureArr, boolean z, int i) {
        super(featureArr, z, i);
        this.delegate = registrar;
    }
}
