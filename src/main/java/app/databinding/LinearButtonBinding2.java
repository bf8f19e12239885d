package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Класс связывания макета.
 */
public final class LinearButtonBinding2 implements ViewBinding {
    /**
     * Корневой объект, к которому привязан макет.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final MaterialButton actionButton;

    public LinearButtonBinding2(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView iconView, @NonNull MaterialButton actionButton) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.actionButton = actionButton;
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
