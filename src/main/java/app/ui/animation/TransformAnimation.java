/*
 * Applies stored alpha, scale, rotation, translation and pivot values to a view through the legacy
 * Animation system. A zero-length, fill-after animation is attached to the view so that
 * applyTransformation keeps applying the current values, and forView reuses one instance per view
 * while that instance stays attached. measureBounds and the two bounds methods work out the area
 * the transformed view covers, so the parent can redraw it.
 */
package app.ui.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class TransformAnimation extends Animation {

    public static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;

    /**
     * Weak keys let views be garbage-collected while they are still cached here.
     */
    public static final WeakHashMap<View, TransformAnimation> instances = new WeakHashMap<View, TransformAnimation>();

    public final Camera camera = new Camera();

    public final WeakReference<View> viewRef;
    public float alpha = 1;
    public float scaleX = 1;
    public float scaleY = 1;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public final RectF cachedBounds = new RectF();
    public final RectF tempBounds = new RectF();
    public final Matrix transformMatrix = new Matrix();
    public float translationX;
    public float translationY;
    public float pivotX;
    public float pivotY;
    public boolean hasPivot;

    public static TransformAnimation forView(View view) {
        TransformAnimation anim = instances.get(view);

        // A cached instance is replaced once the view carries a different animation, because only
        // the attached animation gets applied.
        if (anim == null || anim != view.getAnimation()) {
            anim = new TransformAnimation(view);
            instances.put(view, anim);
        }

        return anim;
    }

    public TransformAnimation(View view) {
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }

    public void measureBounds(RectF bounds, View view) {
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        Matrix transformMatrix = this.transformMatrix;
        transformMatrix.reset();
        applyTransform(transformMatrix, view);
        // The view's local rectangle is mapped through the transform, then shifted by left and top
        // into parent coordinates.
        transformMatrix.mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());

        // A negative scale, such as a scaleX of -1, can flip the rectangle. Swapping the edges
        // keeps left no greater than right and top no greater than bottom.
        if (bounds.right < bounds.left) {
            float tmp = bounds.left;
            bounds.left = bounds.right;
            bounds.right = tmp;
        }

        if (bounds.bottom < bounds.top) {
            float tmp = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = tmp;
        }
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        View view = viewRef.get();
        if (view != null) {
            t.setAlpha(alpha);
            applyTransform(t.getMatrix(), view);
        }
    }

    public void invalidateBounds() {
        View view = viewRef.get();
        if (view != null && view.getParent() != null) {
            final RectF tempBounds = this.tempBounds;
            measureBounds(tempBounds, view);

            // Joining the current area with cachedBounds makes the parent repaint both where the
            // view was at the last refreshBounds call and where it is now.
            tempBounds.union(cachedBounds);

            ((View) view.getParent()).invalidate((int) Math.floor(tempBounds.left), (int) Math.floor(tempBounds.top), (int) Math.ceil(tempBounds.right), (int) Math.ceil(tempBounds.bottom));
        }
    }

    public void refreshBounds() {
        final View view = viewRef.get();
        if (view != null) {
            measureBounds(cachedBounds, view);
        }
    }

    public void applyTransform(Matrix matrix, View view) {
        float viewWidth = view.getWidth();
        float viewHeight = view.getHeight();

        float pivotX = hasPivot ? this.pivotX : viewWidth / 2f;
        float pivotY = hasPivot ? this.pivotY : viewHeight / 2f;

        final float rotationX = this.rotationX;
        final float rotationY = this.rotationY;
        final float rotationZ = this.rotationZ;

        // camera.getMatrix overwrites the matrix, and save/restore returns the camera to its
        // starting state between calls. The pre and post translations by the pivot make the 3D
        // rotation turn around the pivot rather than the view's origin.
        if (rotationX != 0 || rotationY != 0 || rotationZ != 0) {
            final Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            camera.getMatrix(matrix);
            camera.restore();

            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }

        float sx = scaleX;
        float sy = scaleY;
        if (sx != 1 || sy != 1) {
            // postScale scales about the origin, and the shift below moves the pivot back into
            // place. With width 100, pivot 50 and sx 2, the shift is -0.5 × 100 = -50, so the
            // pivot point maps 50 → 100 → 50.
            matrix.postScale(sx, sy);

            // calculate pivot translation
            float pivotShiftX = -(pivotX / viewWidth) * ((sx * viewWidth) - viewWidth);
            float pivotShiftY = -(pivotY / viewHeight) * ((sy * viewHeight) - viewHeight);

            matrix.postTranslate(pivotShiftX, pivotShiftY);
        }

        // Translation is applied last, so it is measured in unscaled, unrotated pixels.
        matrix.postTranslate(translationX, translationY);
    }
}
