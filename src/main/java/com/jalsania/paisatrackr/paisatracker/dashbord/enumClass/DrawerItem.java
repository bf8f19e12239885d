package com.jalsania.paisatrackr.paisatracker.dashbord.enumClass;

/**
 * Entries of the tracker's navigation drawer (app.adapters.DrawerAdapter, base.drawer.DrawerChildView):
 * the value is the adapter position, 0 being the profile header and the last row Logout.
 */
public enum DrawerItem {
    EDIT_PROFILE, Accounts, Bill, Cash, SPENDING_SUMMARY, BUDGET, NOTIFICATIONS, Setting, SHARE, FEEDBACK, FAQ, ABOUT, JALSANIA, Logout;

    public int getValue() {
        return ordinal();
    }
}
