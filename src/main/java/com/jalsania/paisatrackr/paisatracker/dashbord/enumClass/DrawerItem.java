package com.jalsania.paisatrackr.paisatracker.dashbord.enumClass;

/** Entries of the tracker's navigation drawer (app.adapters.DrawerAdapter, base.drawer.DrawerChildView). */
public enum DrawerItem {
    Accounts, Bill, Cash, SPENDING_SUMMARY, Setting, EDIT_PROFILE, SHARE, FEEDBACK, FAQ, ABOUT, JALSANIA, Logout
}
