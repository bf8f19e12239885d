package navdrawer

import com.calralia.paisabazar.R

/**
 * Mutable holder for one navigation drawer entry. title defaults to R.string.inbox, and equals,
 * hashCode and copy cover all seven fields.
 */
data class NavDrawerItem(
    @JvmField var title: Int = R.string.inbox,
    @JvmField var parentName: String? = null,
    @JvmField var resId: Int = 0,
    @JvmField var productName: String? = null,
    @JvmField var redirectionProductType: String? = null,
    @JvmField var isExpandable: Boolean = false,
    @JvmField var isSwitchSelected: Boolean? = null,
)
