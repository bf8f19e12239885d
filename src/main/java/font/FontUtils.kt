package font

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.calralia.paisabazar.R

/** The app's demi-bold typeface, used to pick out text; null when the font can't be loaded. */
object FontUtils {
    @JvmStatic
    fun getTypeface(context: Context): Typeface? = try {
        ResourcesCompat.getFont(context, R.font.gt_walsheim_pro_demi_bold)
    } catch (e: Resources.NotFoundException) {
        null
    }
}
