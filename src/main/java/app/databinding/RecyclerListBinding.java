/*
 * Binds a ConstraintLayout that holds a RecyclerView and an included empty-state row, which is
 * exposed as its own LabelRowBinding; inflate inflates the layout and delegates to bind, which
 * looks both up by id.
 */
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

    @NonNull
    public static RecyclerListBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that the parent supplies layout parameters, then adds the view when
        // asked; a null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.recycler_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View root) {
        // The empty-state child is bound through LabelRowBinding.bind before the constructor runs;
        // root must be a ConstraintLayout, or the cast fails.
        return new RecyclerListBinding((ConstraintLayout) root, LabelRowBinding.bind(root.findViewById(com.calralia.paisabazar.R.id.empty_state)), (RecyclerView) root.findViewById(com.calralia.paisabazar.R.id.recyclerView));
    }
}
