/*
 * Feeds a navigation drawer list in a RecyclerView and turns each drawer item into one of four
 * rows: a greeting header, an expandable section, a child row or a switch row. getItemViewType
 * picks the kind, and that same value is the layout inflated in onCreateViewHolder and the case
 * taken in onBindViewHolder. One static field holds the title of the open section. Section taps
 * change it in SectionClickListener and rebind every row, and child rows read it to decide whether
 * they show. Taps and switch changes go out through MenuActionListener, wrapped in the small
 * listener classes of this package.
 */
package app.bureau.callbacks;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.List;

import app.sso2.SsoPrefs;
import navdrawer.NavDrawerItem;
import app.session.prefs.UserPrefs;

public final class MenuAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from the parent in onCreateViewHolder. Binding uses it for string lookups, so it is only
     * available once a view holder has been created.
     */
    public Context context;
    public List<NavDrawerItem> items;
    public MenuActionListener listener;
    /**
     * Shared by every adapter instance. It holds the displayed, localized title of the open
     * section, or null when all sections are collapsed, and child rows compare their parentName
     * against it.
     */
    public static String sExpandedTitle;

    public MenuAdapter(List<NavDrawerItem> items, MenuActionListener listener) {
        this.items = items;
        // Resets the static expansion so a new adapter starts with every section closed.
        sExpandedTitle = null;
        this.listener = listener;
    }

    public final void setItems(@NonNull List<NavDrawerItem> items) {
        this.items = items;
        // Rebinds every row, since a new list can change any row's type and content.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        if (this.items.get(position).productName != null && this.items.get(position).productName.equals("WHATSAPP CONSENT BUREAU")) {
            return 2131558775;
        }
        if ("PB_NAV_HEADER".equals(this.items.get(position).parentName)) {
            return 2131558800;
        }
        if (this.items.get(position).parentName == null) {
            return 2131558773;
        }
        return 2131558774;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final NavDrawerItem item = this.items.get(position);
        switch (holder.getItemViewType()) {
            case 2131558773: {
                SectionViewHolder sectionHolder = (SectionViewHolder) holder;
                // Keeps the resolved title on the holder so SectionClickListener can compare it
                // with the expanded title.
                sectionHolder.title = this.context.getString(item.title);
                sectionHolder.header.setVisibility(View.VISIBLE);
                sectionHolder.label.setText(this.context.getString(item.title));
                // The icon is set only for a positive resource id.
                if (item.resId > 0) {
                    sectionHolder.icon.setImageResource(item.resId);
                }
                if (item.isExpandable) {
                    sectionHolder.arrow.setVisibility(View.VISIBLE);
                    // Example: with sExpandedTitle "Loans", the Loans section's arrow turns to 270
                    // degrees and every other expandable section's arrow to 90.
                    if (sExpandedTitle == null || !sExpandedTitle.equals(this.context.getString(item.title))) {
                        sectionHolder.arrow.setRotation(90.0f);
                    } else {
                        sectionHolder.arrow.setRotation(270.0f);
                    }
                } else {
                    sectionHolder.arrow.setVisibility(View.INVISIBLE);
                }
                // A new listener is made on each bind and captures this holder, so a tap reads the
                // title this row was last bound with.
                sectionHolder.container.setOnClickListener(new SectionClickListener(this, item, sectionHolder, position));
                return;
            }
            case 2131558774: {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                // Child rows are always bound, but they stay hidden unless their parent section is
                // the open one.
                itemHolder.bind(this.context.getString(item.title), item.parentName);
                itemHolder.row.setOnClickListener(new ItemClickListener(this, position, item));
                return;
            }
            case 2131558775: {
                SwitchViewHolder switchHolder = (SwitchViewHolder) holder;
                switchHolder.bind(this.context.getString(item.title), item.parentName);
                NavDrawerItem switchItem = this.items.get(position);
                MenuActionListener listener = this.listener;
                // Clearing the listener first stops setChecked on a recycled switch from reporting
                // the change to the item it was previously bound to.
                switchHolder.toggle.setOnCheckedChangeListener(null);
                switchHolder.toggle.setChecked(switchItem.isSwitchSelected);
                switchHolder.toggle.setOnCheckedChangeListener(new CheckedChangeListener(listener, position, switchItem));
                return;
            }
            case 2131558800: {
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                // The user name from UserPrefs fills the argument of the format string.
                String greeting = this.context.getString(2131886941, UserPrefs.getName(this.context));
                SpannableString spannable = new SpannableString(greeting);
                // Bold the greeting from the '+' sign to the end.
                spannable.setSpan(new StyleSpan(1), greeting.indexOf('+'), greeting.length(), 33);
                headerHolder.label.setText(spannable);
                // The header button appears only when SsoPrefs holds a non-empty token; otherwise
                // it is removed from the layout.
                if (!TextUtils.isEmpty(SsoPrefs.INSTANCE.getGlssToken())) {
                    headerHolder.button.setVisibility(View.VISIBLE);
                    headerHolder.button.setOnClickListener(new OptionClickListener(this.listener, position));
                    return;
                }
                headerHolder.button.setVisibility(View.GONE);
                return;
            }
            default:
                return;
        }
    }

    @Override
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // The view type is itself the layout resource, so no separate mapping is needed, and an
        // unknown type still throws below.
        View view = LayoutInflater.from(this.context).inflate(viewType, parent, false);
        switch (viewType) {
            case 2131558773:
                return new SectionViewHolder(view);
            case 2131558774:
                return new ItemViewHolder(view);
            case 2131558775:
                return new SwitchViewHolder(view);
            case 2131558800:
                return new HeaderViewHolder(view);
            default:
                throw new IllegalStateException("Unexpected value: " + viewType);
        }
    }

    @Override
    public final int getItemCount() {
        List<NavDrawerItem> items = this.items;
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Holder for child rows. SwitchViewHolder extends it to reuse the visibility rule in bind.
     */
    public static class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public ConstraintLayout row;
        public TextView label;
        public View root;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            this.label = itemView.findViewById(2131362229);
            this.row = itemView.findViewById(2131362228);
        }

        // Shows the row only while its parent section is the expanded one.
        public final void bind(String title, String parentTitle) {
            // A null parent never matches, and no parent matches when no section is open.
            if (parentTitle == null || !parentTitle.equals(MenuAdapter.sExpandedTitle)) {
                this.root.setVisibility(View.GONE);
                // Zero width and height, along with GONE, keep a hidden row from taking any space.
                this.root.getLayoutParams().height = 0;
                this.root.getLayoutParams().width = 0;
                return;
            }
            this.root.setVisibility(View.VISIBLE);
            // Gives the row its size back in the visible case, since this holder may have been
            // hidden by an earlier bind.
            this.root.getLayoutParams().height = -2;
            this.root.getLayoutParams().width = -1;
            this.label.setText(title);
        }
    }

    /**
     * A child row with a switch; each bind sets its checked state from the item's
     * isSwitchSelected.
     */
    public static final class SwitchViewHolder extends ItemViewHolder {
        public SwitchMaterial toggle;

        public SwitchViewHolder(@NonNull View itemView) {
            super(itemView);
            this.toggle = itemView.findViewById(2131364067);
        }
    }

    /**
     * Holder for section rows. Its title is filled during binding, not in the constructor.
     */
    public static final class SectionViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public String title;
        public ImageView arrow;
        public ImageView icon;
        public TextView label;
        public View header;
        public TextView subtitle;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            this.header = itemView.findViewById(2131362533);
            this.label = itemView.findViewById(2131363629);
            this.icon = itemView.findViewById(2131363628);
            this.arrow = itemView.findViewById(2131362658);
            this.container = itemView.findViewById(2131363845);
            this.subtitle = itemView.findViewById(2131363550);
        }
    }

    /**
     * Holder for the greeting header, with its text and an optional button.
     */
    public static final class HeaderViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public TextView label;
        public View button;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.label = itemView.findViewById(2131363483);
            this.button = itemView.findViewById(2131363876);
        }
    }

    /**
     * Receives drawer actions: switch toggles arrive through onItemChecked, and taps on child
     * rows, non-expandable sections and the header button arrive through onItemClick.
     */
    public static interface MenuActionListener {
        public void onItemChecked(@NonNull NavDrawerItem item, boolean isChecked);

        public void onItemClick(int position, @NonNull NavDrawerItem item);
    }
}
