/*
 * Holds the mutable settings a loading dialog reads when it starts its arc loader: message, text
 * colour, arc colours, style and sizes.
 */
package app.ui.loading

import android.content.Context
import android.graphics.Color
import com.pb.core.R
import com.pb.core.ui.customviews.arcLoader.SimpleArcLoader

class LoadingConfiguration(context: Context) {
    var message = "Loading ..."
    var textColor = Color.WHITE
    var arcColors = intArrayOf(Color.parseColor("#95a3ae"), Color.parseColor("#4c7eb0"), Color.parseColor("#0266c8"), Color.parseColor("#348099"))
    var style = SimpleArcLoader.STYLE.SIMPLE_ARC
    var arcWidth = 5
    var arcHeight = 5
    /**
     * Read from a dimension resource, so the given Context must define loader_size.
     */
    var loaderSize = context.resources.getDimension(R.dimen.loader_size).toInt()
}
