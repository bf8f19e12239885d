/*
 * Concrete binding for a session row: mapBindings supplies six views, the action button gets one
 * ActionClickListener that sends the bound SessionDetails to the current ItemClickListener, and
 * executeBindings turns the session's creation time and hardware details into an icon, a "Last
 * active on" line and a device label. mDirtyFlags has bit 1 for the listener, 2 for the session
 * and 4 for a full rebind; setVariable sets bits under the lock and executeBindings takes and
 * clears them. View content is written only when the session, its hardware details and its
 * creation time are all present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ItemClickListener;
import com.calralia.paisabazar.R;
import com.melveTix.modules.myAccount.model.Details;
import com.melveTix.modules.myAccount.model.HardwareDetails;
import com.melveTix.modules.myAccount.model.SessionDetails;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import view.listeners.ActionClickListener;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public final class SessionBindingImpl extends SessionBinding implements ActionClickListener.Action {
    public final ActionClickListener mcallback227;
    public long mDirtyFlags;
    /**
     * The last-active text view from slot 3; the abstract class has no field for it, so this class
     * keeps it itself.
     */
    @NonNull
    public final TextView mboundView1;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the divider is found by id, at slot 5; the other slots come from tagged views.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.divider, 5);
    }

    public SessionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 container, 1 icon, 2 device name, 3 last-active text, 4 action button, 5
        // divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SessionBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass order: button from slot 4, container 0, icon 1, device
        // name 2, divider 5.
        super(bindingComponent, view, (Button) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2], (View) bindings[5]);
        this.mDirtyFlags = -1L;
        // Clears the tags of the views that mapBindings found by tag; the divider was found by id
        // and is not touched.
        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.iconView.setTag(null);
        TextView lastActiveView = (TextView) bindings[3];
        this.mboundView1 = lastActiveView;
        lastActiveView.setTag(null);
        this.deviceNameView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mcallback227 = new ActionClickListener(this);
        synchronized (this) {
            // Only the full-rebind bit is pending, so the first pass attaches the click listener
            // and, since 6 & 4 is nonzero, also reads the session.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // view.listeners.ActionClickListener.Action
    public final void onAction() {
        // Both fields are read at click time; a null listener drops the click, while a null
        // session is passed on.
        ItemClickListener itemClickListener = this.clickListener;
        SessionDetails sessionDetails = this.session;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(sessionDetails);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SessionDetails sessionDetails = this.session;
        // Bits 2 and 4: the session is re-read when it changes or on a full rebind, and a listener
        // change alone (bit 1) skips it.
        long sessionFlags = 6L & dirtyFlags;
        HardwareDetails hardwareDetails = null;
        Date createdAt;
        if (sessionFlags != 0L) {
            Details details;
            // A null session or null details leaves hardwareDetails null, which skips every view
            // update below.
            if (sessionDetails != null) {
                createdAt = sessionDetails.getCreatedAt();
                details = sessionDetails.getDetails();
            } else {
                details = null;
                createdAt = null;
            }
            if (details != null) {
                hardwareDetails = details.getHardwareDetails();
            }
        } else {
            createdAt = null;
        }
        if ((dirtyFlags & 4L) != 0L) {
            this.actionButton.setOnClickListener(this.mcallback227);
        }
        // Example: setVariable(2, session) gives flags 2; 2 & 4 is 0 so the listener is left
        // alone, and 6 & 2 is 2 so the views are rebuilt if the session has hardware details and a
        // creation time.
        if (sessionFlags != 0L && hardwareDetails != null && createdAt != null) {
            // A session counts as mobile when the browser name is exactly okhttp, the system name
            // is Android or iOS ignoring case, or the device name contains ios or iPhone ignoring
            // case; mobile gets 2131232663, an exact Mac OS X, Windows or Linux name gets
            // 2131232661, and anything else 2131232662.
            ImageView iconView = this.iconView;
            // Mobile clients, desktop systems and everything else each get their own icon
            iconView.setImageResource(!Intrinsics.areEqual(hardwareDetails.getBrowser().getName(), "okhttp")
                    && !StringsKt.equals("Android", hardwareDetails.getOperatingSystem().getName(), true)
                    && !StringsKt.equals("iOS", hardwareDetails.getOperatingSystem().getName(), true)
                    && !StringsKt.contains(hardwareDetails.getDevice().getName(), "ios", true)
                    && !StringsKt.contains(hardwareDetails.getDevice().getName(), "iPhone", true)
                    ? !Intrinsics.areEqual(hardwareDetails.getOperatingSystem().getName(), "Mac OS X")
                    && !Intrinsics.areEqual(hardwareDetails.getOperatingSystem().getName(), "Windows")
                    && !Intrinsics.areEqual(hardwareDetails.getOperatingSystem().getName(), "Linux") ? 2131232662 : 2131232661 : 2131232663);
            TextView lastActiveView = this.mboundView1;
            // The Date is converted in the device's default time zone, so the same session can
            // show different times on devices in different zones.
            LocalDateTime time = LocalDateTime.ofInstant(createdAt.toInstant(), ZoneId.systemDefault());
            // The text is "Last active on " plus day/month/two-digit-year, a comma, then a 12-hour
            // time with no zero-padded hour and an AM/PM marker in the default locale, such as
            // 9:05 PM in English.
            lastActiveView.setText("Last active on " + time.format(DateTimeFormatter.ofPattern("dd/MM/yy")) + ", "
                    + time.format(DateTimeFormatter.ofPattern("h:mm a")));
            TextView deviceNameView = this.deviceNameView;
            // The same mobile test as the icon, repeated so the label and the icon agree.
            boolean isOkHttp = Intrinsics.areEqual(hardwareDetails.getBrowser().getName(), "okhttp");
            // Mobile clients show the device name, browsers show browser and system
            String deviceName = "Other";
            if (!isOkHttp && !StringsKt.equals("Android", hardwareDetails.getOperatingSystem().getName(), true)
                    && !StringsKt.equals("iOS", hardwareDetails.getOperatingSystem().getName(), true)
                    && !StringsKt.contains(hardwareDetails.getDevice().getName(), "ios", true)
                    && !StringsKt.contains(hardwareDetails.getDevice().getName(), "iPhone", true)) {
                // A system named exactly Other keeps the label Other; any other name gives browser
                // plus system, so browser Foo on system Bar becomes "Foo Browser (Bar)".
                if (!Intrinsics.areEqual(hardwareDetails.getOperatingSystem().getName(), "Other")) {
                    deviceName = hardwareDetails.getBrowser().getName() + " Browser (" + hardwareDetails.getOperatingSystem().getName() + ")";
                }
            } else {
                // Mobile sessions show the device name as reported, with no added text.
                deviceName = hardwareDetails.getDevice().getName();
            }
            deviceNameView.setText(deviceName);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is the click listener and id 2 the session; both branches share the notify and
        // rebind at the end, while unknown ids return before touching anything.
        if (1 == variableId) {
            this.clickListener = (ItemClickListener) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
        } else if (2 != variableId) {
            return false;
        } else {
            this.session = (SessionDetails) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
        }
        notifyChange();
        super.requestRebind();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting to the full-rebind bit both reattaches the button listener and rebuilds
            // the session views.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
