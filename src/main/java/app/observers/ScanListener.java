/*
 * Callbacks that deliver a scan result or a scan error, each with the activity that scanned.
 */
package app.observers;

import android.app.Activity;

public interface ScanListener {

    void onScanResult(String result, Activity activity);

    void onScanError(String error, Activity activity);

}
