package app.bureau.observers2

import app.databinding.DrawerScreenBinding
import com.pb.module.home.view.activity.HomeActivity
import com.pb.module.navdrawer.NavDrawerFrame

/**
 * Navigation-drawer frame listener for [HomeActivity]. On
 * [NavDrawerFrame.NavDrawerFrameListener.onDrawerItemSelected] it calls `d`
 * on the content drawer layout with the nav drawer view.
 */
class NavDrawerCloseListener(private val homeActivity: HomeActivity) :
    NavDrawerFrame.NavDrawerFrameListener {

    /**
     * Both casts throw if the activity's binding is not a DrawerScreenBinding.
     */
    override fun onDrawerItemSelected() {
        (homeActivity.binding as DrawerScreenBinding).contentDrawer.closeDrawer(
            (homeActivity.binding as DrawerScreenBinding).navDrawer,
        )
    }
}
