package app.bureau.observers2

import android.os.Bundle
import app.helpers.AppHelpers
import com.pb.module.home.view.activity.HomeActivity
import com.melveTix.modules.app.ui.widgets.BottomBarView

/**
 * Bottom-navigation tab tap handler for [HomeActivity].
 *
 * Maps the bottom-bar product to a navigable module string and routes
 * through [HomeActivity.navigateToScreen]. PAO is folded into BUREAU with a
 * `SCROLL_TO_OFFERS = true` extra.
 */
class BottomBarProductListener(private val homeActivity: HomeActivity) :
    BottomBarView.OnBottomBarClickListener {

    /**
     * Navigation uses the mapped module, but tracking below reports the tapped product, so a PAO
     * tap opens BUREAU yet is tracked as PAO.
     */
    override fun onProductClick(product: String) {
        var moduleToNavigate = product
        // Always passed, even when empty, so every tab goes through the same navigateToScreen
        // call.
        val bundle = Bundle()
        if (product == "PAO") {
            // Treat PAO as BUREAU for navigation
            moduleToNavigate = "BUREAU"
            // Pass flag to scroll to offers
            bundle.putBoolean("SCROLL_TO_OFFERS", true)
        }

        // Bottom bar navigation
        homeActivity.navigateToScreen(moduleToNavigate, bundle)

        // Category map that is built but not passed to the tracker
        HashMap<String, String>()["category"] = "bottomTab"

        // Track bottom bar click
        AppHelpers.trackHomepageClick(product, "bottomTab")
    }
}
