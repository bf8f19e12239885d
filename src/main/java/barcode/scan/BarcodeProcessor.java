/*
 * Sends camera frames to a Firebase ML Kit barcode detector that looks for QR codes only. Each
 * detection result goes to a BarcodeResultCallback on the main thread. That callback reads and
 * updates the view model, the overlay and the pulse animator held here, then asks this processor
 * for the next frame. Failures go to onFailure from the base class, and stop releases the
 * detector.
 */
package barcode.scan;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.jalsania.JalsaNiaUtilities.scanner.camera.GraphicOverlay;
import com.jalsania.JalsaNiaUtilities.scanner.model.BarcodeViewModel;

import java.io.IOException;
import java.util.List;

import vision.FrameProcessorBase;
import vision.ReticleAnimator;

/**
 * Runs QR code detection on camera frames.
 */
public final class BarcodeProcessor extends FrameProcessorBase<List<FirebaseVisionBarcode>> {
    /**
     * Limits detection to the QR_CODE format, so other symbologies in the frame are not reported.
     */
    public FirebaseVisionBarcodeDetectorOptions detectorOptions;
    public final FirebaseVisionBarcodeDetector detector;
    public final ReticleAnimator pulseAnimator;
    public final BarcodeViewModel viewModel;

    public BarcodeProcessor(GraphicOverlay overlay, BarcodeViewModel viewModel) {
        this.detectorOptions = new FirebaseVisionBarcodeDetectorOptions.Builder()
                .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_QR_CODE)
                .build();

        this.detector = FirebaseVision.getInstance().getVisionBarcodeDetector(detectorOptions);
        this.viewModel = viewModel;
        // Pulse animation on the reticle; the result callback starts it when no code is under the
        // centre and cancels it when one is.
        this.pulseAnimator = new ReticleAnimator(overlay);
    }

    @Override
    public final void detectFrame(FirebaseVisionImage image, GraphicOverlay overlay) {
        long startMs = SystemClock.elapsedRealtime();
        // Detection runs asynchronously, so this method returns before any result is known.
        Task<List<FirebaseVisionBarcode>> result = detector.detectInImage(image);
        BarcodeResultCallback barcodeResultCallback = new BarcodeResultCallback(this, startMs, image, overlay);
        // The success listener runs on the main thread so it can touch the overlay and the view
        // model directly.
        result.addOnSuccessListener(TaskExecutors.MAIN_THREAD, barcodeResultCallback);
        // Registered without an executor, so Tasks uses its default, the main thread.
        result.addOnFailureListener(this::onFailure);
    }

    @Override
    public final void stop() {
        // Closing can throw IOException; it is logged and swallowed, so stop never propagates the
        // failure.
        try {
            this.detector.close();
        } catch (IOException e) {
            Log.e("BarcodeProcessor", "Failed to close barcode detector!", e);
        }
    }
}
