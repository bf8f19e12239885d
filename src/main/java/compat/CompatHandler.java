/*
 * Handler subclass that adds nothing; both constructors pass the looper, and the callback if
 * given, straight to Handler.
 */
package compat;

import android.os.Handler;
import android.os.Looper;

public class CompatHandler extends Handler {
	public CompatHandler(Looper looper) {
		super(looper);
	}
	
	public CompatHandler(Looper looper, Handler.Callback callback) {
		super(looper, callback);
	}
}
