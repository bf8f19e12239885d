/*
 * Reports the spinner used together with an int item value.
 */
package app.callback;

import android.widget.Spinner;

public interface SpinnerSelectionListener {

    void onSpinnerItemSelected(Spinner spinner, int item);
}
