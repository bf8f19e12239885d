/*
 * Callback that reports which position was selected in a given Spinner.
 */
package app.ui3;

import android.widget.Spinner;

public interface SpinnerSelectionListener {
  void onSpinnerSelected(Spinner spinner, int position);
}
