// Stand-in for Play services' internal account service proxy (obfuscated in the AARs).
package ae;

import android.os.IBinder;

public class AccountServiceProxy extends BinderProxy {
    public AccountServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
