/*
 * Builds a navigation drawer in a RecyclerView: position 0 is a profile header and every later
 * position is a menu row whose title and icon come from resource arrays at index position minus
 * one. The menu rows at the DrawerItem.Accounts and DrawerItem.Bill positions get expandable child
 * lists built from their own title and icon arrays. Other menu rows and the profile header report
 * clicks to the ViewIndexListener with their adapter position, while each child view gets the
 * DrawerCallbacks. The header's name and avatar come from PrefsHelper preferences, and the final
 * menu row is hidden unless the passcode_protection flag is set.
 */
package app.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.drawer.DrawerChildView;
import com.jalsania.paisatrackr.paisatracker.dashbord.enumClass.DrawerItem;

import app.remoteconfig.PrefsHelper;
import app.ui3.DrawerCallbacks;
import app.ui3.ViewIndexListener;
import ui.helpers.DrawableUtils;

public final class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Receives clicks from the profile header and from menu rows that have no children.
     */
    public final ViewIndexListener listener;
    /**
     * Handed to every DrawerChildView built by addChildItems.
     */
    public final DrawerCallbacks childListener;

    public DrawerAdapter(Context context, ViewIndexListener listener,
                         DrawerCallbacks childListener) {
        this.context = context;
        this.listener = listener;
        this.childListener = childListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        // The view types match getItemViewType: 0 is the profile header and 1 is a menu row. Any
        // other value throws, with a message built from two string resources around the number.
        switch (viewType) {
            case 0:
                return new ProfileViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.recycler_drawer_profile, parent, false));
            case 1:
                return new MenuViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.recycler_drawer_menu, parent, false));
            default:
                throw new RuntimeException(String.format("%s %d %s",
                        context.getString(R.string.drawer_unknownView),
                        viewType, context.getString(R.string.drawer_errorMsg)));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MenuViewHolder) {
            final MenuViewHolder menuHolder = (MenuViewHolder) holder;
            // Menu rows are offset by one for the header, so adapter position 1 shows
            // drawer_title[0].
            menuHolder.title.setText(context.getResources().
                    getStringArray(R.array.drawer_title)
                    [menuHolder.getAdapterPosition() - 1]);
            // The TypedArray is recycled right after the icon id is read; if there is no resource
            // at that index the id is -1.
            TypedArray drawerIcons = context.getResources()
                    .obtainTypedArray(R.array.drawer_icon);
            menuHolder.icon.setImageResource(drawerIcons.getResourceId
                            (menuHolder.getAdapterPosition() - 1, -1));
            drawerIcons.recycle();

            // DrawerItem values are compared against adapter positions, so they count the header
            // row as position 0.
            if (menuHolder.getAdapterPosition() == DrawerItem.Accounts.getValue()) {
                addChildItems(menuHolder, context.getResources().getStringArray(R.array.drawer_child_item_bills_title),
                        R.array.drawer_child_item_bills_icon);
            } else if (menuHolder.getAdapterPosition() == DrawerItem.Bill.getValue()) {
                addChildItems(menuHolder, context.getResources().getStringArray(R.array.drawer_child_item_card_title),
                        R.array.drawer_child_item_card_icon);
            } else {
                // The position is read when the click happens, not when the row is bound, so the
                // listener gets the row's current position.
                menuHolder.row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onViewIndex(view, menuHolder.getAdapterPosition());
                    }
                });
            }
            // Holders are recycled, so the divider is set in both branches; otherwise a reused
            // view could keep a visible divider on a row other than Setting.
            if (menuHolder.getAdapterPosition() == DrawerItem.Setting.getValue()) {
                menuHolder.divider.setVisibility(View.VISIBLE);
            } else {
                menuHolder.divider.setVisibility(View.GONE);
            }

            // The last menu entry is only shown when passcode protection is on
            if (menuHolder.getAdapterPosition() == context.getResources().
                    getStringArray(R.array.drawer_title).length &&
                    !PrefsHelper.getFlag(context, "passcode_protection")) {
                // Menu positions run from 1 to the title array's length, so this matches only the
                // last row. The else branch makes a recycled row visible again after it has been
                // hidden.
                menuHolder.row.setVisibility(View.GONE);
            } else {
                menuHolder.row.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof ProfileViewHolder) {
            final ProfileViewHolder profileHolder = (ProfileViewHolder) holder;

            // With a non-empty first name the header shows first and last name joined by a space;
            // otherwise it shows entry 1 of drawer_profile_default.
            if (!PrefsHelper.getStringPref(context, "user_first_name").isEmpty()) {
                profileHolder.nameText.setText(String.format("%s %s", PrefsHelper.getStringPref(context, "user_first_name"),
                        PrefsHelper.getStringPref(context, "user_last_name")));
            } else {
                profileHolder.nameText.setText(context.getResources().getStringArray(R.array.drawer_profile_default)[1]);
            }

            // The male icon is used only when the gender preference equals the male string,
            // ignoring case; any other value, including an empty one, gets the female icon.
            if (PrefsHelper.getStringPref(context, "user_gender")
                    .equalsIgnoreCase(context.getString(R.string.male))) {
                profileHolder.avatar.setImageDrawable(DrawableUtils.loadThemedDrawable(context, R.drawable.ic_user_male));
            } else {
                profileHolder.avatar.setImageDrawable(DrawableUtils.loadThemedDrawable(context, R.drawable.ic_user_female));
            }

            // For the header, the listener normally receives position 0.
            profileHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onViewIndex(view, profileHolder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Shows the arrow, clears subItems so a rebind does not duplicate children, then adds one
     * DrawerChildView per title. Each child's icon comes from the icon array at the same index, or
     * -1 if there is none there. The row's toggle listener is set inside the loop, so with an
     * empty title array no toggle listener is attached.
     */
    public void addChildItems(MenuViewHolder menuHolder, String[] items, int resource) {
        menuHolder.arrow.setVisibility(View.VISIBLE);
        menuHolder.subItems.removeAllViews();
        for (int i = 0, length = items.length; i < length; i++) {
            // The TypedArray is obtained and recycled once per child.
            TypedArray childIcons = context.getResources().obtainTypedArray(resource);
            int icon = childIcons.getResourceId(i, -1);
            childIcons.recycle();
            DrawerChildView childView = new DrawerChildView(context, items[i],
                    icon, childListener, menuHolder.subItems, menuHolder.arrow);
            menuHolder.subItems.addView(childView);

            menuHolder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each click flips the children's visibility and swaps the arrow drawable to
                    // match; the first state comes from the inflated layout.
                    if (menuHolder.subItems.getVisibility() == View.GONE) {
                        menuHolder.subItems.setVisibility(View.VISIBLE);
                        menuHolder.arrow.setImageDrawable
                                (DrawableUtils.loadThemedDrawable(context, R.drawable.ic_drawer_arrow_expanded));
                    } else {
                        menuHolder.subItems.setVisibility(View.GONE);
                        menuHolder.arrow.setImageDrawable(DrawableUtils.loadThemedDrawable(context,
                                R.drawable.ic_drawer_arrow_collapsed));
                    }
                }
            });
        }
    }

    // One extra row for the profile header
    @Override
    public int getItemCount() {
        return context.getResources().
                getStringArray(R.array.drawer_title).length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the profile type (0) and every other position is a menu row (1);
        // onCreateViewHolder relies on these two values.
        boolean isProfile = position == 0;
        if (isProfile) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Holds the header's name text, avatar image and clickable root container.
     */
    public final class ProfileViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView avatar;
        public final RelativeLayout container;

        public ProfileViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.drawer_profile_userName);
            ImageView editIcon = itemView.findViewById(R.id.drawer_profile_editIcon);
            avatar = itemView.findViewById(R.id.drawer_profile_userAvatar);
            container = itemView.findViewById(R.id.drawer_item_profile_root);
        }
    }

    /**
     * Holds a menu row's views: row is the clickable area, subItems holds the child views, and
     * arrow is the expand indicator.
     */
    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView icon, arrow;
        public final LinearLayout subItems, row;
        public final View divider;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.drawer_item_menu_icon);
            title = itemView.findViewById(R.id.drawer_item_menu_title);
            row = itemView.findViewById(R.id.drawer_item_menu_row);
            divider = itemView.findViewById(R.id.drawer_item_menu_divider);
            arrow = itemView.findViewById(R.id.drawer_item_menu_openClose);
            subItems = itemView.findViewById(R.id.drawer_item_menu_children);
        }
    }
}
