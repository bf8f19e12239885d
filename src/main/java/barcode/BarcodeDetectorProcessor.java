/*
 * Runs text recognition on each camera frame for a scanner overlay. The constructor takes the
 * recognizer cached for the Firebase app it looks up, and creates and caches one on first use.
 * process passes the image to the on-device recognizer when there is one. Otherwise it shrinks the
 * image to fit 1024x768 and builds a cloud request. Both paths end in one result on which
 * ScanResultHandler and TaskCallbackHandler are registered, and stop closes the cached recognizer.
 */
package barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import app.callbacks.TaskCallbackHandler;
import app.scheduling.ScanResultHandler;

import bf.g_2;
import bf.i_2;
import bf.j_2;

import com.google.android.gms.internal.firebase_ml.a2_2;
import com.google.android.gms.internal.firebase_ml.c2_2;
import com.google.android.gms.internal.firebase_ml.w1_2;
import com.google.android.gms.internal.firebase_ml.zznc;
import com.google.firebase.ml.common.FirebaseMLException;
import com.jalsania.JalsaNiaUtilities.scanner.camera.GraphicOverlay;
import com.jalsania.JalsaNiaUtilities.scanner.model.BarcodeViewModel;

import ie.g1_2;
import ie.j1_2;
import ie.k1_2;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import md.k_2;

import mj.a_2;
import mj.b_2;

import nj.c_2;

import vision.OverlayGraphic;
import vision.VisionProcessorBase;

public final class BarcodeDetectorProcessor extends VisionProcessorBase {

    public static final int  NO_FLAGS = 0;
    public final c_2       detector;
    public final BarcodeViewModel    viewModel;
    public final OverlayGraphic overlayGraphic;

    public BarcodeDetectorProcessor(GraphicOverlay graphicOverlay, BarcodeViewModel viewModel) {
        int visionOption = hj.a_2.b;
        ch.d_2 app = ch.d_2.e().c(hj.a_2.class).a;
        HashMap recognizers = c_2.c;
        c_2 recognizer;
        // One text recognizer is cached per Firebase app.
        synchronized (c_2.class) {
            k_2.j(app, "FirebaseApp must not be null");
            k_2.j(app.g(), "Firebase app name must not be null");
            // The lookup and the insert sit in one synchronized block, so two constructors racing
            // for the same app key end up with a single instance.
            c2_2 appKey = c2_2.c(app);
            HashMap cache = c_2.c;
            recognizer = (c_2) cache.get(appKey);
            if (recognizer == null) {
                recognizer = new c_2(appKey, null);
                cache.put(appKey, recognizer);
            }
        }
        // detector is the cached instance, so every processor for the same app shares it.
        detector = recognizer;
        this.viewModel = viewModel;
        overlayGraphic = new OverlayGraphic(graphicOverlay);
    }

    @Override
    public void stop() {
        try {
            // A failed close is logged and swallowed, so stop never throws IOException.
            detector.close();
        } catch (IOException e) {
            Log.e("ql.b", "Failed to close barcode detector!", e);
        }
    }


    @Override
    public void process(a_2 image, GraphicOverlay graphicOverlay) {
        // The start time is taken before any recognition work and is handed to ScanResultHandler
        // below.
        long startMs = SystemClock.elapsedRealtime();
        c_2 detector = this.detector;
        j1_2 onDeviceTextDetector = detector.a;
        // At least one of the two recognizer fields must be set, or the check fails with the given
        // message.
        k_2.b(
                onDeviceTextDetector != null || detector.b != null,
                "Either on-device or cloud text recognizer should be enabled.");
        final g_2 text;

        j1_2 ondevice = detector.a;
        // When the on-device recognizer exists it is used, even if a cloud one is also set.
        if (ondevice != null) {
            text = ondevice.b(image, true);
        } else {
            a2_2 cloudTextRecognizer = detector.b;
            zznc event =
                    cloudTextRecognizer.f.a == 2 ? zznc.CLOUD_DOCUMENT_TEXT_DETECT : zznc.CLOUD_TEXT_DETECT;
            w1_2.a(cloudTextRecognizer.e).b(com.google.android.gms.internal.firebase_ml.b_2.u(), event);

            // right and left are reused and end up holding the width and height used for scaling.
            int right = 0;
            int left = 0;
            if (image.c != null) {
                // Rotations 1 and 3 swap width and height.
                if (((image.c.c == 1) || (image.c.c == 3))) {
                    right =1;
                }
                b_2 imageSize = image.c;
                // With rotation 1 or 3 the stored sides swap, so a 640x480 frame is treated as 480
                // wide and 640 tall.
                int width = right != 0 ? imageSize.b :  imageSize.a;
                int height = right != 0 ? image.c.a : image.c.b;
                left = height;
                right = width;
            } else {
                // Without that metadata the bitmap's own dimensions are used.
                right = image.c().getWidth();
                left = image.c().getHeight();
            }
            // The image is scaled down to fit within 1024x768 before it is sent to the cloud recognizer.
            float scaleFactor = Math.min(
                    (float) 1024 / right,
                    (float) 768 / left);

            Pair<byte[], Float> pair;
            // For 2048x1536, scaleFactor is min(0.5, 0.5) = 0.5 and the bitmap is halved. For
            // 800x600 it is 1.28, so the bytes are sent unchanged with factor 1.0.
            if (scaleFactor < 1) {
                Bitmap originBitmap = image.c();
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.postScale(scaleFactor, scaleFactor);
                Bitmap scaledBitmap = Bitmap.createBitmap(
                        originBitmap,
                        0, 0,
                        image.a.getWidth(), image.a.getHeight(),
                        scaleMatrix,
                        true);
                pair = Pair.create(k1_2.b(scaledBitmap), scaleFactor);
            } else {
                pair = Pair.create(image.b(true), 1.0f);
            }


            // With no bytes, the result is built from a FirebaseMLException with code 3, so text
            // is still assigned and the handlers below are still attached.
            if (pair.first == null) {
                text = j_2.d(
                        new FirebaseMLException("Can not convert the image format",  3));
            } else {
                // The request carries the image bytes, the scale factor used and a one-element
                // feature list.
                List featureList = Collections.singletonList(cloudTextRecognizer.b);
                g1_2 request = new g1_2(
                        pair.first, pair.second, featureList, cloudTextRecognizer.d);
                text = cloudTextRecognizer.c.a(cloudTextRecognizer.a, request);
            }
        }
        // Both handlers are attached whichever branch produced text.
        text.i(i_2.a, new ScanResultHandler(this, startMs, image, graphicOverlay));
        text.e(new TaskCallbackHandler(this));
    }
}
