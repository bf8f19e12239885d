/*
 * Concrete binding for the banner card. It maps the inflated layout's views into an 18-slot array,
 * hands them to the base class, and turns a tap on the root layout into a call to the banner click
 * handler with the current banner. Setters record changes as bits in dirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the object's lock and installs the
 * click listener only when bit 4 is set. onAction is the Action callback given to
 * ActionClickListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.adapter.BannerClickHandler;
import com.calralia.paisabazar.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.pb.module.home.view.model.HomePagerBannerItem;
import view.listeners.ActionClickListener;

public final class BannerItemDataBinding extends BannerItemBinding4 implements ActionClickListener.Action {

    // Maps view ids of the layout to their index in the bindings array.
    public static final SparseIntArray VIEW_IDS;

    /**
     * Created once in the constructor around this binding; the same instance is set as the root
     * layout's click listener on every bit-4 rebind.
     */
    public final ActionClickListener clickHandler;

    static {
        VIEW_IDS = new SparseIntArray();
        // For example, the view whose id is R.id.icon lands in slot 12, which the constructor
        // passes on as leadIcon. Slot 0 is left for the root, so the ids fill slots 1 to 17.
        VIEW_IDS.put(2131362443, 1);
        VIEW_IDS.put(2131363884, 2);
        VIEW_IDS.put(2131362826, 3);
        VIEW_IDS.put(2131363131, 4);
        VIEW_IDS.put(2131363178, 5);
        VIEW_IDS.put(2131364346, 6);
        VIEW_IDS.put(2131364286, 7);
        VIEW_IDS.put(2131362783, 8);
        VIEW_IDS.put(2131363085, 9);
        VIEW_IDS.put(2131364329, 10);
        VIEW_IDS.put(2131362048, 11);
        VIEW_IDS.put(R.id.icon, 12);
        VIEW_IDS.put(2131364050, 13);
        VIEW_IDS.put(2131363179, 14);
        VIEW_IDS.put(2131363180, 15);
        VIEW_IDS.put(2131363181, 16);
        VIEW_IDS.put(2131364253, 17);
    }

    /**
     * Bit 1 means the banner changed, bit 2 the listener changed, and bit 4 a full invalidation.
     * It is 4 after construction; a setBanner then makes it 5. executeBindings takes 5, resets to
     * 0 and, since 5 & 4 is nonzero, sets the listener. A later setBanner alone gives 1, which
     * executeBindings clears without touching any view.
     */
    public long dirtyFlags;

    @NonNull
    public final ConstraintLayout rootLayout;

    public BannerItemDataBinding(DataBindingComponent bindings, @NonNull View rootView) {
        // 18 is the slot count: one for the root plus the 17 ids in VIEW_IDS. The null means no
        // included layouts are mapped.
        this(bindings, rootView, ViewDataBinding.mapBindings(bindings, rootView, 18, null, VIEW_IDS));
    }

    private BannerItemDataBinding(DataBindingComponent component,
                                  View root,
                                  Object[] bindings) {
        // Each cast fixes which slot feeds which base-class view. Changing an index in VIEW_IDS
        // without matching it here hands over the wrong view or throws ClassCastException.
        super(component, root, (AppCompatButton) bindings[11], (LinearLayout) bindings[8], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[4], (ImageView) bindings[9], (AppCompatTextView) bindings[5], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (MaterialTextView) bindings[17], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[6]);
        this.dirtyFlags = -1L;
        MaterialCardView cardView = (MaterialCardView) bindings[1];
        ConstraintLayout sideContainer = (ConstraintLayout) bindings[3];
        ConstraintLayout bottomContainer = (ConstraintLayout) bindings[2];
        ConstraintLayout middleContainer = (ConstraintLayout) bindings[13];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(2131362464, this);
        clickHandler = new ActionClickListener(this);
        synchronized (this) {
            // The -1 written above is replaced by 4 before the first rebind request, so the first
            // executeBindings sees only the invalidate bit.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only bit 4 touches views. Banner and listener are read by onAction when the tap happens,
        // so their bits need no view work.
        if ((flags & 4) != 0) {
            this.rootLayout.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        boolean viewModelVariableSet = true;
        // Returns true only for variable ids 2 and 1; any other id is ignored and reported with
        // false.
        if (2 == variableId) {
            setBanner((HomePagerBannerItem) variableValue);
        }
        else if (1 == variableId) {
            setListener((BannerClickHandler) variableValue);
        }
        else {
            viewModelVariableSet = false;
        }
        return viewModelVariableSet;
    }

    @Override
    public final void setBanner(HomePagerBannerItem value) {
        this.banner = value;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // notifyChange informs listeners registered on this binding. requestRebind schedules
        // executeBindings instead of running it now.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void onAction() {
        BannerClickHandler handler = clickListener;
        HomePagerBannerItem item = banner;

        boolean hasHandler = handler != null;
        // With no listener set, the tap is dropped. The banner may still be null and is passed
        // through unchecked.
        if (hasHandler) {
            handler.handleBannerClick(item);
        }
    }

    @Override
    public final void setListener(BannerClickHandler value) {
        this.clickListener = value;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }
}
