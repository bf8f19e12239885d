/*
 * Forwards focus changes to the text-change listener held by the given CustomEditView, passing
 * that edit view's id rather than the id of the view that changed focus. Nothing happens while
 * that listener is null.
 */
package app.autocomplete;

import android.view.View;

import com.calralia.base.ui.CustomEditView;

public final class FocusListener implements View.OnFocusChangeListener {
    public final CustomEditView editView;

    public FocusListener(CustomEditView customEditView) {
        editView = customEditView;
    }

    @Override
    public final void onFocusChange(View view, boolean focus) {
        CustomEditView customEditView = editView;
        com.calralia.base.ui.CustomEditView.TextChangeListener textChangeListener = customEditView.textChangeListener;
        if (textChangeListener != null) {
            textChangeListener.onFocusChanged(view, focus, customEditView.getId());
        }
    }
}
