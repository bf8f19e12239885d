/*
 * Holds two FrameLayouts handed in by the caller, the outer one that getRoot returns and an inner
 * content frame, with no inflate or bind of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FramePairBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final FrameLayout contentFrame;

    public FramePairBinding(@NonNull FrameLayout rootFrame, @NonNull FrameLayout contentFrame) {
        this.rootFrame = rootFrame;
        this.contentFrame = contentFrame;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootFrame;
    }
}
