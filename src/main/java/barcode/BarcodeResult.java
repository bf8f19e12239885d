package barcode;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;

/**
 * A barcode the scanner found, as BarcodeViewModel.result carries it to the scanning screen's
 * observer, which reads the barcode's raw value.
 */
public final class BarcodeResult {
    public final FirebaseVisionBarcode barcode;

    public BarcodeResult(FirebaseVisionBarcode barcode) {
        this.barcode = barcode;
    }
}
