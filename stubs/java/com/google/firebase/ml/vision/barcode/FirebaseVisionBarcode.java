// Stand-in for Firebase ML Kit's FirebaseVisionBarcode (firebase-ml-vision is not served): a barcode
// found in a camera frame, of which the app reads the raw value.
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcode {
    private final String rawValue;

    public FirebaseVisionBarcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
