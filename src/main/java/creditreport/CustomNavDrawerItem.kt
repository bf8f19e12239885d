/*
 * Data node of the drawer tree, holding display fields, visibility and expansion flags, and nested
 * child nodes.
 */
package creditreport

import java.util.ArrayList

data class CustomNavDrawerItem(
    var title: String = "",
    var level: Int = 0,
    var icon: String = "",
    var childItems: ArrayList<CustomNavDrawerItem> = ArrayList(),
    var isVisible: Boolean = true,
    var isExpanded: Boolean = false,
    var counter: Int = 0
)
