package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Класс связывания макета.
 */
public final class DualFrameBinding implements ViewBinding {
    /**
     * Корневой объект, к которому привязан макет.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    public DualFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
    }

    /**
     * Возвращает корневой объект, к которому привязан макет.
     *
     * @return Корневой объект, к которому привязан макет.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
