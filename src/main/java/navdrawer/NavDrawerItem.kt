package navdrawer

import com.calralia.paisabazar.R

/**
 * All fields take part in equals, so changing any of them makes the item unequal to its old copy.
 */
data class NavDrawerItem(
    var title: Int = R.string.inbox,
    var parentName: String? = null,
    var resId: Int = 0,
    var productName: String? = null,
    var redirectionProductType: String? = null,
    var isExpandable: Boolean = false,
    var isSwitchSelected: Boolean? = null,
)
