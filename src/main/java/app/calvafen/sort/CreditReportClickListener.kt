/*
 * One click handler serves two kinds of views, chosen by kind: 0 for a bottom-tab button whose
 * String tag names the product, and any other value for a navigation-drawer row. target and
 * payload are typed Any and cast for each kind, so passing a pair that does not match kind fails
 * with a cast exception on click. Tab clicks route to OfferListListener or NavigationUtils and log
 * an analytics event. Drawer clicks either select a leaf item or toggle a parent's expansion.
 */
package app.calvafen.sort

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import analytics2.BureauAnalytics
import app.analytics.AnalyticsParams
import com.pb.util.NavigationUtils
import com.calralia.paisabazar.R
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity
import creditreport.CustomNavDrawerItem as NavDrawerItem
import creditreport.NavDrawerParentAdapter
import app.credit.offers.BureauOffersListFragment.OfferListListener

class CreditReportClickListener(
    val target: Any,
    val payload: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Kind 0 expects target to be an Activity, payload a Bundle of extras passed on to
            // navigation, and the clicked view's tag a String; a null view or tag throws here.
            0 -> {
                val activity = target as Activity
                val extras = payload as Bundle
                val productName = v?.tag as String
                // A click on the "BUREAU" tab is ignored entirely: it causes no navigation and no
                // analytics event.
                if (productName != "BUREAU") {
                    // "PAO" never navigates: it calls onOffersEmpty only if the activity
                    // implements OfferListListener, but the click event is still logged below.
                    if (productName == "PAO") {
                        val listener = activity as? OfferListListener
                        listener?.onOffersEmpty()
                    } else {
                        NavigationUtils
                            .navigateToProduct(activity as ComponentActivity, productName, extras)
                    }

                    val eventData = hashMapOf<String, Any>(
                        "productName" to productName,
                        "component" to "bottomTab",
                    )

                    // Sent for every tab except "BUREAU", with the product name as both the button
                    // label and an entry in the event map.
                    BureauAnalytics.tracker.trackButtonClickWithMap(
                        activity,
                        AnalyticsParams.sessionId,
                        AnalyticsParams.ownerId,
                        "bottomTab",
                        productName,
                        eventData,
                    )
                }
            }

            else -> {
                // For any other kind, target must be the drawer item and payload its row's view
                // holder.
                val data = target as NavDrawerItem
                val holder = payload as NavDrawerParentAdapter.NavDrawerParentViewHolder

                if (data.childItems.isEmpty()) {
                    // A leaf item is handed to the holder's listener, which must be a
                    // CreditReportActivity or the cast fails; a null listener means nothing
                    // happens.
                    holder.listener?.let {
                        (it as CreditReportActivity).onHamburgerItemSelected(data)
                    }
                } else {
                    // For a parent item, the isExpanded flag, title weight, child list visibility
                    // and arrow icon change together, so the stored state and the row's look stay
                    // in step.
                    if (data.isExpanded) {
                        data.isExpanded = false
                        holder.binding.titleView.setTypeface(null, Typeface.NORMAL)
                        holder.binding.recyclerView.visibility = View.GONE
                        holder.binding.imageView.setImageResource(R.drawable.ic_arrow_down_default)
                    } else {
                        data.isExpanded = true
                        holder.binding.titleView.setTypeface(null, Typeface.BOLD)
                        holder.binding.recyclerView.visibility = View.VISIBLE
                        holder.binding.imageView.setImageResource(R.drawable.ic_arrow_up)
                    }
                }
            }
        }
    }
}
