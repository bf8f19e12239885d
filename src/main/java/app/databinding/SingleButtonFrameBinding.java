package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Класс связывания макета.
 */
public final class SingleButtonFrameBinding implements ViewBinding {
    /**
     * Корневой объект, к которому привязан макет.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final FrameLayout container;

    public SingleButtonFrameBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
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
