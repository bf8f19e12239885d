/*
 * Forwards each state change to the owning ConnectionManager's handler as message what 1, with the
 * boolean boxed as obj, so it is handled on that handler's thread.
 */
package signin;

import android.os.Handler;

public final class StateChangeListener implements StateMonitor.Listener{

    public final ConnectionManager owner;

    public StateChangeListener(ConnectionManager conn){
        owner=conn;
    }

    @Override
    public void onStateChanged(boolean state) {
        Handler handler=owner.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(state)));
    }
}
