package app.ui3;

/** The tracker's drawer host, handed to the drawer's rows (DrawerAdapter, DrawerChildView). */
public interface DrawerCallbacks {
}
