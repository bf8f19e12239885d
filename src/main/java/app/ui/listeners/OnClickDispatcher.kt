/*
 * One click listener serves several screens: the integer type picks a branch, and target is cast
 * to the class that branch expects, so a mismatched pair throws ClassCastException on click. The
 * branches advance the onboarding pager, dismiss dialogs, request READ_SMS, page the score trend,
 * show a bottom-sheet info dialog, toggle the selected bureau or open the PL product. Any type
 * outside 0 to 6 takes the last branch.
 */
package app.ui.listeners

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import app.bureau.rectify.RectifyPaymentFragment
import androidx.core.content.ContextCompat
import app.credit.observers.MoreInfoFragment
import bureau.ui.BureauOffersFragment
import app.credit.offers.BureauThankYouFragment
import app.prefs.AppPrefs2
import app.runtime.ActivityCompatHelper
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.util.NavigationUtils
import com.melveTix.modules.appOnboarding.ui.activity.AppOnBoardingModuleActivity
import com.melveTix.modules.pelravex.ui.fragment.AccessRuntimePermissionFragment
import com.calralia.base.activity.ErrorActivity
import com.calralia.paisabazar.calvafen.creditScore.fragment.CreditScoreTrendFragment

class OnClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> { val a = target as AppOnBoardingModuleActivity; a.binding!!.viewPager.setCurrentItem(a.binding!!.viewPager.currentItem + 1) }
            1 -> { val f = target as MoreInfoFragment; f.dismiss() }
            // A result of 0 (PERMISSION_GRANTED) proceeds at once. Otherwise it records that a
            // rationale was due, then either opens the app's settings page on API 26 and up, when
            // the preference asks for that, or launches the permission request.
            2 -> { val f = target as AccessRuntimePermissionFragment; if (ContextCompat.checkSelfPermission(f.requireContext(), "android.permission.READ_SMS") == 0) f.onPermissionGranted(); else { if (ActivityCompatHelper.ActivityCompatApi23.shouldShowRequestPermissionRationale(f.requireActivity(), "android.permission.READ_SMS")) AppPrefs2.instance.isSMSPermissionDialogShowedEarlier = true; if (AppPrefs2.instance.navigateToSmsSettingPermission) { if (Build.VERSION.SDK_INT >= 26) { val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS); i.setData(Uri.fromParts("package", "com.jalsania", null)); f.getContext()?.startActivity(i); Toast.makeText(f.requireContext(), "Allow SMS permission from App permissions", 1).show() } } else f.permissionLauncher.launch("android.permission.READ_SMS") } }
            3 -> { val a = target as ErrorActivity; a.goToSplash() }
            // Advances currentPage and loads that page, passing pageSize as month; for example,
            // page 2 becomes 3.
            4 -> { val f = target as CreditScoreTrendFragment; val vm = f.getViewModel(); val np = f.currentPage + 1; f.currentPage = np; vm.loadScoreTrend(period = np, month = f.pageSize); f.updateScrollArrows() }
            // Needs the fragment attached, because getActivity()!! throws otherwise.
            5 -> { val f = target as RectifyPaymentFragment; val b = Bundle(); val be = FragmentMode.BOTTOM_SHEET; val c = MoreInfoFragment().also { it.setArguments(b.apply { putParcelable("FRAGMENT_MODE", be); putBoolean("WRAP_DIALOG_WIDTH", false) }) }; c.show(f.getActivity()!!.getSupportFragmentManager(), MoreInfoFragment::class.java.getSimpleName()) }
            // A current value of 0 posts 1; any other value, null included, posts 0.
            6 -> { val f = target as BureauOffersFragment; val vm = f.viewModel; val sel = f.viewModel.selectedBureauLiveData.value; vm.postSelectedBureau(if (sel != null && sel.toInt() == 0) 1 else 0) }
            else -> { val f = target as BureauThankYouFragment; NavigationUtils.navigateToProduct(f.getActivity() as ComponentActivity, "PL", Bundle()); f.dismiss() }
        }
    }
}
