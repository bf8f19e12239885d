/*
 * Shared touch listener that returns true for every event, so the view it is set on consumes all
 * touches and none pass on.
 */
package app.personalloan.quote;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    public static final TouchConsumer INSTANCE = new TouchConsumer();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int mode = LoanQuoteFragment.DEFAULT_MODE;
        return true;
    }
}
