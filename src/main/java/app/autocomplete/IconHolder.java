/*
 * Holds five static ImageView references that are shared across the whole process. This class
 * neither sets nor reads them.
 */
package app.autocomplete;

import android.widget.ImageView;

public final class IconHolder {
    public static ImageView firstIcon;
    public static ImageView secondIcon;
    public static ImageView thirdIcon;
    public static ImageView fourthIcon;
    public static ImageView fifthIcon;

}
