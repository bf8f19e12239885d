/*
 * Shows a navigation drawer whose list comes from a tree of menu items parsed from JSON.
 * parseMenuItem turns each JSON object and its "childItems" into nested items, each carrying its
 * depth as a level. setMenu and updateMenu filter the top-level items by isVisible and hand the
 * result to the adapter that init creates and attaches. Before refiltering, updateMenu changes the
 * visibility of one item, found by title anywhere in the tree. setClickListener only sets the
 * adapter's listener, so it can be called before or after the menu is filled.
 */
package com.melveTix.modules.customNavDrawer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.navigation.NavigationView
import com.pb.util.prefs.AppPrefs
import creditreport.CustomNavDrawerItem as NavDrawerItem
import creditreport.NavDrawerItemAdapter
import creditreport.NavDrawerListener
import app.databinding.NavigationDrawerBinding
import ui.helpers2.UtmTracker
import org.json.JSONObject

class CustomNavDrawer(context: Context, st: AttributeSet) :
    NavigationView(context, st) {

    var binding: NavigationDrawerBinding
    var adapter: NavDrawerItemAdapter

    init {
        // The adapter starts empty and is attached once here, so the later methods only replace
        // its items and notify it.
        adapter = NavDrawerItemAdapter(context, ArrayList())
        // attachToRoot is false and the view is added by hand, so view is the layout root that
        // NavigationDrawerBinding.bind expects.
        val view = LayoutInflater.from(context).inflate(R.layout.navigation_drawer, this, false);
        addView(view)
        binding = NavigationDrawerBinding.bind(view)
        binding.recyclerView.adapter = adapter
    }

    fun setClickListener(clickListener: NavDrawerListener) {
        adapter.listener = clickListener
    }

    fun setMenu(menuList: ArrayList<NavDrawerItem>) {
        // Header values are read from AppPrefs on each call; the male icon is set only when
        // userGender is 1, otherwise the layout's own icon stays.
        binding.headerBinding.titleView.text = AppPrefs.userName
        if (AppPrefs.userGender == 1) {
            binding.headerBinding.iconView.setImageResource(R.drawable.ic_new_profile_male)
        }
        // Only top-level items are filtered here; hidden children stay inside their parents'
        // childItems.
        var data = MenuHelper.filterVisible(menuList)
        adapter.items = data
        adapter.notifyDataSetChanged()
    }

    companion object MenuHelper {
        /**
         * Recursive, with level growing by one per nesting; a child of a level-0 item gets level
         * 1. Missing keys give an empty title, false flags and a counter of 0. Each childItems
         * entry is cast to JSONObject, so a non-object entry throws ClassCastException.
         */
        fun parseMenuItem(level: Int, jsonObject: JSONObject): NavDrawerItem {
            val title = jsonObject.optString("title")
            val icon = jsonObject.optString("icon")
            val children = ArrayList<NavDrawerItem>()
            val isVisible = jsonObject.optBoolean("isVisible")
            val isExpanded = jsonObject.optBoolean("isExpanded")
            var counter = jsonObject.optInt("counter")
            // The offers entry shows the tracked count when there is one
            if (title.equals("OFFERS", true)) {
                // The title match ignores case, and a retryCount of 0 keeps the counter from the
                // JSON.
                if (UtmTracker.retryCount != 0) counter =
                    UtmTracker.retryCount
            }

            if (jsonObject.has("childItems")) {
                jsonObject.optJSONArray("childItems")?.let {
                    for (x in 0 until it.length()) {
                        children.add(parseMenuItem(level + 1, it.opt(x) as JSONObject))
                    }
                }
            }
            return NavDrawerItem(
                title,
                level,
                icon,
                children,
                isVisible,
                isExpanded,
                counter
            )
        }

        /**
         * Keeps the input order and reuses the same item objects in a new list.
         */
        fun filterVisible(menuList: ArrayList<NavDrawerItem>): ArrayList<NavDrawerItem> {
            val visibleList = ArrayList<NavDrawerItem>()
            menuList.forEach {
                if (it.isVisible) {
                    visibleList.add(it)
                }
            }
            return visibleList
        }

        /**
         * Depth-first search by title, ignoring case, that returns at the first match, so only one
         * item changes even if titles repeat. Items are changed in place and the same list is
         * returned.
         */
        fun setItemVisibility(
            itemToHide: String?,
            isVisible: Boolean,
            items: ArrayList<NavDrawerItem>
        ): ArrayList<NavDrawerItem> {
            items.forEach {
                if (it.title.equals(itemToHide, true)) {
                    it.isVisible = isVisible
                    return items
                } else if (it.childItems.isNotEmpty()) {
                    // The recursive call returns the list it was given, so this stores the same
                    // child list back.
                    it.childItems = setItemVisibility(itemToHide, isVisible, it.childItems)
                }
            }
            return items
        }
    }

    fun updateMenu(
        menuList: ArrayList<NavDrawerItem>,
        itemToHide: String?,
        isVisible: Boolean
    ) {
        // menuList itself is changed, so the caller's list keeps the new visibility for later
        // calls.
        val menuItems = MenuHelper.setItemVisibility(itemToHide, isVisible, menuList)
        val data = MenuHelper.filterVisible(menuItems)
        adapter.items = data
        adapter.notifyDataSetChanged()
    }
}
