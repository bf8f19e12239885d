/*
 * Process-wide singleton, created lazily with double-checked locking, that holds the current
 * ScanListener and pushes scan outcomes into the BarcodeViewModel of the scanning activity.
 */
package app.observers;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import com.jalsania.JalsaNiaUtilities.scanner.barcodescanner.BarcodeScanningActivity;
import com.jalsania.JalsaNiaUtilities.scanner.model.BarcodeViewModel;

public final class BarcodeScanHelper {

    public static BarcodeScanHelper instance;
    public ScanListener listener;

    public static BarcodeScanHelper getInstance() {

        if (instance == null) {
            synchronized (BarcodeScanHelper.class) {
                if (instance == null) {
                    instance = new BarcodeScanHelper();
                }
            }
        }

        return instance;
    }

    public final void publishScanResult(boolean isPb, String result, Activity activity) {

        if (activity instanceof BarcodeScanningActivity) {
            // publishing scanning result to observers
            BarcodeViewModel barcodeViewModel = new ViewModelProvider(((BarcodeScanningActivity) activity)).get(BarcodeViewModel.class);
            // isPb true marks the scan DONE and false returns it to DETECTING. The state is set
            // before the barcode value, and an activity that is not a BarcodeScanningActivity is
            // ignored.
            barcodeViewModel.updateScanState(isPb ? BarcodeViewModel.BarcodeScanState.DONE
                    : BarcodeViewModel.BarcodeScanState.DETECTING);
            barcodeViewModel.barcode.setValue(result);
        }

    }

}
