package com.jalsania.JalsaNiaUtilities.scanner.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.x_2;

/**
 * Takes the Application rather than an Activity, so this model holds no reference to a screen.
 */
public final class BarcodeViewModel extends AndroidViewModel {

    public BarcodeViewModel(Application application) {
        super(application);
    }

    public enum BarcodeScanState {
        NOT_STARTED, DETECTING, DETECTED, CONFIRMING, CONFIRMED, SEARCHING, SEARCHED, DONE
    }

    public final x_2<BarcodeScanState> scanState = new x_2<>();

    public final x_2<String> barcode = new x_2<>();

    public final x_2<String> message = new x_2<>();

    public final x_2<barcode.BarcodeResult> result = new x_2<>();

    /**
     * A plain field, unlike the holders above, so changing it notifies no one and readers must
     * check it themselves.
     */
    public boolean scanPaused = false;

    public final void updateScanState(BarcodeScanState state) {
        scanState.k(state);
    }
}
