package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Класс связывания макета.
 */
public final class RecyclerListBinding implements ViewBinding {
    /**
     * Корневой объект, к которому привязан макет.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LabelRowBinding emptyState;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerListBinding(@NonNull ConstraintLayout rootView, @NonNull LabelRowBinding emptyState, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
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
