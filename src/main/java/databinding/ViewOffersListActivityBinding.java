package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calralia.paisabazar.R;

import app.databinding.ToolbarBinding;

/**
 * Views of layout view_offers_list_activity (BureauOffersListActivity): the toolbar included as
 * "included" and the offers fragment's container.
 */
public final class ViewOffersListActivityBinding implements ViewBinding {
    public final LinearLayout root;
    public final ToolbarBinding included;
    public final FrameLayout offerFragmentContainer;

    public ViewOffersListActivityBinding(@NonNull LinearLayout root, @NonNull ToolbarBinding included,
            @NonNull FrameLayout offerFragmentContainer) {
        this.root = root;
        this.included = included;
        this.offerFragmentContainer = offerFragmentContainer;
    }

    @NonNull
    public static ViewOffersListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.view_offers_list_activity, null, false);
        return new ViewOffersListActivityBinding(root, ToolbarBinding.bind(root.findViewById(R.id.included)),
                root.findViewById(R.id.offer_fragment_container));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
