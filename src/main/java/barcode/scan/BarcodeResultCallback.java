/*
 * Handles each finished detection. Unless scanning is paused, it picks the first barcode whose
 * box, scaled into overlay coordinates, contains the overlay centre. With no such code it shows
 * the focus box, keeps the pulse running and reports DETECTING. With one, it stops the pulse,
 * vibrates, reports DETECTED and hands the barcode to the view model. In every case it requests
 * the next frame, so the frame loop keeps running while paused.
 */
package barcode.scan;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;

import app.device.DeviceUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.jalsania.JalsaNiaUtilities.scanner.camera.GraphicOverlay;
import com.jalsania.JalsaNiaUtilities.scanner.model.BarcodeViewModel;

import java.util.List;

import vision.ReticleAnimator;

/** Result callback when the barcode processing is finished. */
public final class BarcodeResultCallback implements OnSuccessListener<List<FirebaseVisionBarcode>> {
    public final BarcodeProcessor processor;
    public final GraphicOverlay overlay;

    public BarcodeResultCallback(BarcodeProcessor barcodeProcessor, long startMs, FirebaseVisionImage image, GraphicOverlay overlay) {
        this.processor = barcodeProcessor;
        this.overlay = overlay;
    }

    @Override
    public final void onSuccess(List<FirebaseVisionBarcode> barcodes) {
        BarcodeProcessor processor = this.processor;
        GraphicOverlay overlay = this.overlay;
        SystemClock.elapsedRealtime();

        // While paused the overlay is not cleared or redrawn, so the graphics from the last frame
        // stay on screen.
        if (!processor.viewModel.scanPaused) {
            barcodes.size();
            FirebaseVisionBarcode focusedBarcode = null;
            for (FirebaseVisionBarcode barcode : barcodes) {
                Rect box = barcode.getBoundingBox();
                // map the barcode box into overlay coordinates and keep the one under the centre
                RectF boxInOverlay = new RectF(box.left * overlay.widthScaleFactor, box.top * overlay.heightScaleFactor,
                        box.right * overlay.widthScaleFactor, box.bottom * overlay.heightScaleFactor);
                // Example: an overlay of 1080x1920 has its centre at (540, 960). A box scaled to
                // (400,800)-(700,1100) contains that point and is chosen. The loop stops at the
                // first such box in list order.
                if (boxInOverlay.contains(overlay.getWidth() / 2f, overlay.getHeight() / 2f)) {
                    focusedBarcode = barcode;
                    break;
                }
            }
            // Clearing before adding keeps at most one focus box graphic on the overlay per
            // result.
            overlay.clear();
            if (focusedBarcode == null) {
                final ReticleAnimator animator = processor.pulseAnimator;
                // The pulse starts only if it is not already running, so a run of empty frames
                // doesn't restart it from the beginning each time.
                if (!animator.animatorSet.isRunning()) {
                    animator.animatorSet.start();
                }
                overlay.add(new FocusBoxGraphic(overlay));
                processor.viewModel.updateScanState(BarcodeViewModel.BarcodeScanState.DETECTING);
            } else {
                processor.pulseAnimator.animatorSet.cancel();
                DeviceUtils.vibrate(processor.viewModel.context.getApplicationContext());
                processor.viewModel.updateScanState(BarcodeViewModel.BarcodeScanState.DETECTED);
                processor.viewModel.result.k(focusedBarcode);
            }
            // Asks the overlay to redraw with the graphics set just above.
            overlay.invalidate();
        }
        // Reached on every result, paused or not, so frames keep being pulled.
        processor.processNextFrame(overlay);

    }
}
