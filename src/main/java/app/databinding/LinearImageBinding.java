package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Класс связывания макета.
 */
public final class LinearImageBinding implements ViewBinding {
    /**
     * Корневой объект, к которому привязан макет.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView iconView;

    public LinearImageBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView iconView) {
        this.rootView = rootView;
        this.iconView = iconView;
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
