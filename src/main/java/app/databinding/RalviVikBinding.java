/*
 * Binds a ConstraintLayout that holds an included sub-layout, an icon, a RalviVikView and four
 * texts, checking every required view before building the binding. bind walks the views in a fixed
 * order and records the id it is about to check. On the first miss it throws NullPointerException
 * naming that id's resource. The constructor only stores views, and getRoot returns the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melveTix.modules.creditRalviVik.RalviVikView;

import androidx.viewbinding.ViewBinding;

public final class RalviVikBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RalviVikView ralviVik;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    public RalviVikBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView iconView, @NonNull RalviVikView ralviVik, @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView subtitleText, @NonNull TextView footerText) {
        this.root = root;
        this.iconView = iconView;
        this.ralviVik = ralviVik;
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    // Looks up every required child view; a missing one fails with its resource name.
    @NonNull
    public static RalviVikBinding bind(@NonNull View rootView) {
        // The cast runs before any check, so a root that is not a ConstraintLayout throws
        // ClassCastException instead of the missing-view error.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        // id always holds the last outer view id tried, so the message at the end names the first
        // outer view that is absent.
        int id = 2131362937;
        View includedView = rootView.findViewById(2131362937);
        missingId:
        {
            // If the included view is absent, the labeled block ends at once and the final throw
            // names the included view's id.
            if (includedView != null) {
                // children required inside the included layout
                int includedId = 2131362938;
                // includedId keeps the child being checked, so a miss here falls through to the
                // throw that names it. These children are only checked, not passed to the
                // constructor.
                if ((ImageView) includedView.findViewById(2131362938) != null) {
                    includedId = 2131364658;
                    if ((TextView) includedView.findViewById(2131364658) != null) {
                        id = 2131362939;
                        AppCompatImageView iconView = (AppCompatImageView) rootView.findViewById(2131362939);
                        if (iconView != null) {
                            id = 2131363089;
                            RalviVikView ralviVik = (RalviVikView) rootView.findViewById(2131363089);
                            if (ralviVik != null) {
                                id = 2131363267;
                                // This container must exist but, like the included children, is
                                // not passed to the constructor.
                                if ((LinearLayoutCompat) rootView.findViewById(2131363267) != null) {
                                    id = 2131364393;
                                    TextView titleText = (TextView) rootView.findViewById(2131364393);
                                    if (titleText != null) {
                                        id = 2131364394;
                                        TextView valueText = (TextView) rootView.findViewById(2131364394);
                                        if (valueText != null) {
                                            id = 2131364395;
                                            TextView subtitleText = (TextView) rootView.findViewById(2131364395);
                                            if (subtitleText != null) {
                                                id = 2131364398;
                                                TextView footerText = (TextView) rootView.findViewById(2131364398);
                                                if (footerText != null) {
                                                    return new RalviVikBinding(layout, iconView, ralviVik, titleText, valueText, subtitleText, footerText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Leaving the labeled block skips the included-layout throw, so a missing
                        // outer view is reported by its own id rather than by the last included
                        // child, which was found. Example: with the icon view absent, id holds the
                        // icon's id when this break runs, and the final throw names it.
                        break missingId;
                    }
                }
                // This is reached only when a child of the included view is missing, and the name
                // is resolved through the included view's resources.
                String resourceName = includedView.getResources().getResourceName(includedId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
