/*
 * Callback contract notified when a connection is made or suspended.
 */
package signin;

import android.os.Bundle;

public interface ConnectionCallbacks{
    public void onConnected(Bundle bundle);
    public void onConnectionSuspended(int cause);
}
