package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

@Deprecated
public final class DisplayUtils
{

    /**
     * Scales by the logical display density. At density 2, 10 dp gives 20 px.
     */
    public static int dpToPx(final Context context, final int dp)
    {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }
}
