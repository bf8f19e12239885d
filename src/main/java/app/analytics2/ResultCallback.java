/*
 * Binder interface that delivers a boolean flag with a string value.
 */
package app.analytics2;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {
	
	void deliver(boolean flag, String value) throws RemoteException;
}
