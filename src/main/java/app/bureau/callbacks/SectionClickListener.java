/*
 * Handles a tap on a section row. An expandable section opens or closes through the adapter's
 * shared expanded title, any other section is reported to the listener, and every row is then
 * rebound.
 */
package app.bureau.callbacks;

import android.text.TextUtils;

public final class SectionClickListener implements android.view.View.OnClickListener {
    public final MenuAdapter adapter;
    public final navdrawer.NavDrawerItem item;
    public final MenuAdapter.SectionViewHolder section;
    public final int position;

    public SectionClickListener(MenuAdapter adapter, navdrawer.NavDrawerItem item, MenuAdapter.SectionViewHolder section, int position) {
        this.adapter = adapter;
        this.item = item;
        this.section = section;
        this.position = position;
    }

    @Override
    public final void onClick(android.view.View view) {
        MenuAdapter adapter = this.adapter;
        navdrawer.NavDrawerItem item = this.item;
        MenuAdapter.SectionViewHolder section = this.section;
        int position = this.position;
        if (item.isExpandable) {
            // Toggle which section is expanded: open this one, or close it if it is already open.
            if (TextUtils.isEmpty(MenuAdapter.sExpandedTitle)) {
                MenuAdapter.sExpandedTitle = section.title;
            } else if (!TextUtils.isEmpty(section.title) && MenuAdapter.sExpandedTitle.equals(section.title)) {
                MenuAdapter.sExpandedTitle = null;
            } else if (!TextUtils.isEmpty(section.title) && !TextUtils.isEmpty(MenuAdapter.sExpandedTitle) && !MenuAdapter.sExpandedTitle.equals(section.title)) {
                MenuAdapter.sExpandedTitle = section.title;
            }
        } else {
            adapter.listener.onItemClick(position, item);
        }
        // Rebinding everything updates each arrow and shows or hides every child row for the new
        // expanded title.
        adapter.notifyDataSetChanged();
    }
}
