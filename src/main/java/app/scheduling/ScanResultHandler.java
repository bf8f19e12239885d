/*
 * Serves two unrelated callbacks through four shared fields, each filled by a different
 * constructor. Built from a scheduler, events, a transport context and a delay, it is synchronizer
 * work: perform marks the events failed and moves the context's next call time to now plus the
 * delay. Built from a barcode processor, timestamp, image and overlay, it listens for recognized
 * text: onSuccess looks for a card number and updates the overlay and scan state. Each method
 * casts the fields to its own constructor's types, so calling the other method throws
 * ClassCastException.
 */
package app.scheduling;

import android.os.SystemClock;
import android.text.TextUtils;

import com.jalsania.JalsaNiaUtilities.scanner.camera.GraphicOverlay;
import com.jalsania.JalsaNiaUtilities.scanner.model.BarcodeViewModel;

import app.async.SuccessListener;
import app.callbacks.EventStore;
import app.device.DeviceUtils;
import app.recognition.RecognizedText;
import app.sync.Synchronizer;
import app.transport.TransportContext;
import app.vision.InputImage;
import barcode.BarcodeDetectorProcessor;
import barcode.CornerFrameGraphic;
import barcode.animation.ScanAnimation;
import barcode.scan.FocusBoxGraphic;

import java.util.Objects;
import java.util.regex.Pattern;

public final class ScanResultHandler implements Synchronizer.Work, SuccessListener {
    /**
     * The EventScheduler in the scheduling role, the BarcodeDetectorProcessor in the scan role.
     */
    public final Object owner;
    public final Object source;
    /**
     * The TransportContext in the scheduling role, the GraphicOverlay in the scan role.
     */
    public final Object overlay;
    /**
     * Delay added to the clock in perform, or the scan timestamp in the scan role.
     */
    public final long timestamp;

    public ScanResultHandler(final EventScheduler scheduler, final Iterable events, final TransportContext transportContext, final long delay) {
        this.owner = scheduler;
        this.source = events;
        this.overlay = transportContext;
        this.timestamp = delay;
    }

    public ScanResultHandler(final BarcodeDetectorProcessor processor, final long timestamp, final InputImage image, final GraphicOverlay graphicOverlay) {
        this.owner = processor;
        this.timestamp = timestamp;
        this.source = image;
        this.overlay = graphicOverlay;
    }

    @Override
    public final Object perform() {
        EventScheduler scheduler = (EventScheduler) this.owner;
        Iterable events = (Iterable) this.source;
        TransportContext transportContext = (TransportContext) this.overlay;
        long delay = this.timestamp;
        EventStore eventStore = scheduler.eventStore;
        eventStore.markFailed(events);
        // Events are marked failed first; then, for example, now 5000 and delay 2000 set the next
        // call time to 7000.
        long nextCallTime = scheduler.clock.now() + delay;
        eventStore.setNextCallTime(transportContext, nextCallTime);
        return null;
    }

    @Override
    public final void onSuccess(Object o) {
        final BarcodeDetectorProcessor barcodeDetectorProcessor = (BarcodeDetectorProcessor) this.owner;
        final GraphicOverlay graphicOverlay = (GraphicOverlay) this.overlay;
        final RecognizedText recognizedText = (RecognizedText) o;
        final int flags = BarcodeDetectorProcessor.NO_FLAGS;
        Objects.requireNonNull(barcodeDetectorProcessor);
        SystemClock.elapsedRealtime();
        // Text is inspected only while scanPaused is set; onProcessed at the end runs either way.
        if (barcodeDetectorProcessor.viewModel.scanPaused) {
            String s = "";
            final String[] split = recognizedText.text.split("\n");
            final int length = split.length;
            int i = 0;

            // the first line that reads as a card number, without spaces
            while (i < length) {
                // s is still empty while the loop runs, so this strips every space. For example,
                // "4111 1111 1111 1111" becomes a 16-digit number starting with 4, which the first
                // group of the pattern accepts.
                final String replace = split[i].replace(" ", s);
                if (Pattern.compile("^(?:(?<visa>4[0-9]{12}(?:[0-9]{3})?)|(?<mastercard>5[1-5][0-9]{14})|(?<discover>6(?:011|5[0-9]{2})[0-9]{12})|(?<amex>3[47][0-9]{13})|(?<diners>3(?:0[0-5]|[68][0-9])?[0-9]{11})|(?<jcb>(?:2131|1800|35[0-9]{3})[0-9]{11}))$").matcher(replace).matches()) {
                    s = replace;
                    break;
                }
                ++i;
            }
            // When no line matches, s stays empty and detected stays null.
            final boolean empty = TextUtils.isEmpty((CharSequence)s);
            RecognizedText detected;
            if (empty) {
                detected = null;
            }
            else {
                detected = recognizedText;
            }
            graphicOverlay.b();
            if (detected == null) {
                // No card number found: the scanning animation starts if it is idle, a focus box
                // is drawn and the state goes to DETECTING.
                final ScanAnimation overlayGraphic = barcodeDetectorProcessor.overlayGraphic;
                if (!overlayGraphic.animator.isRunning()) {
                    overlayGraphic.animator.start();
                }
                graphicOverlay.a(new FocusBoxGraphic(graphicOverlay));
                barcodeDetectorProcessor.viewModel.updateScanState(BarcodeViewModel.BarcodeScanState.DETECTING);
            }
            else {
                // A detected number stops the scanning animation.
                barcodeDetectorProcessor.overlayGraphic.animator.cancel();
                if (empty) {
                    graphicOverlay.a(new CornerFrameGraphic(graphicOverlay));
                    barcodeDetectorProcessor.viewModel.updateScanState(BarcodeViewModel.BarcodeScanState.CONFIRMING);
                }
                else {
                    // With a number found, the device vibrates, a corner frame is drawn, the state
                    // becomes DETECTED and the number without spaces is passed to message.k.
                    DeviceUtils.vibrate(barcodeDetectorProcessor.viewModel.application.getApplicationContext());
                    graphicOverlay.a(new CornerFrameGraphic(graphicOverlay));
                    barcodeDetectorProcessor.viewModel.updateScanState(BarcodeViewModel.BarcodeScanState.DETECTED);
                    barcodeDetectorProcessor.viewModel.message.k(s);
                }
            }
            // invalidate runs once, after the graphic and state changes of either branch.
            graphicOverlay.invalidate();
        }
        barcodeDetectorProcessor.onProcessed(graphicOverlay);
    }
}
