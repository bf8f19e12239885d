/*
 * Abstract data binding for one session row: an action button, the container, a device icon, a
 * device-name text and a divider, plus the click listener and SessionDetails that the subclass
 * binds. It observes no fields; the subclass fills the views from the session when it rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import binding.ItemClickListener;
import com.melveTix.modules.myAccount.model.SessionDetails;

public abstract class SessionBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView deviceNameView;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconView;
    /**
     * Read at click time by the subclass's action button handler; while it is null, clicks do
     * nothing.
     */
    public ItemClickListener clickListener;
    public SessionDetails session;

    public SessionBinding(@Nullable Object component, @NonNull View root, @NonNull Button actionButton, @NonNull ConstraintLayout container, @NonNull ImageView iconView, @NonNull TextView deviceNameView, @NonNull View divider) {
        super(component, root, 0);
        this.actionButton = actionButton;
        this.container = container;
        this.iconView = iconView;
        this.deviceNameView = deviceNameView;
        this.divider = divider;
    }
}
