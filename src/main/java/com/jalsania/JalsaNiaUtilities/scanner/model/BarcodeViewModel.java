/*
 * Holds barcode-scanning state for observers as LiveData: a scan-state enum, the scanned text, a
 * message and the detected result object. It also holds a plain pause flag. updateScanState
 * publishes a new state through setValue.
 */
package com.jalsania.JalsaNiaUtilities.scanner.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class BarcodeViewModel extends AndroidViewModel {

    public BarcodeViewModel(Application application) {
        super(application);
    }

    public enum BarcodeScanState {
        NOT_STARTED, DETECTING, DETECTED, CONFIRMING, CONFIRMED, SEARCHING, SEARCHED, DONE
    }

    public final MutableLiveData<BarcodeScanState> scanState = new MutableLiveData<>();

    public final MutableLiveData<String> barcode = new MutableLiveData<>();

    public final MutableLiveData<String> message = new MutableLiveData<>();

    /** The detected barcode (the vision SDK's barcode object; that SDK is not served). */
    public final MutableLiveData<Object> result = new MutableLiveData<>();

    /**
     * Not LiveData, so changing this flag notifies no observer; readers see it only when they
     * check it.
     */
    public boolean scanPaused = false;

    public final void updateScanState(BarcodeScanState state) {
        // LiveData.setValue throws if it is called off the main thread, so callers must already be
        // on it.
        scanState.setValue(state);
    }
}
