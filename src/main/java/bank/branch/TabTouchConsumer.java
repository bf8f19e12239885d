/*
 * Touch listener that returns true for every event, so nothing further handles it.
 */
package bank.branch;

import android.view.MotionEvent;
import android.view.View;

public final class TabTouchConsumer implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
