/*
 * Hosts a React Native screen inside a fragment. createBinding supplies no view binding;
 * onCreateView builds a gesture-enabled React root view, fills the view model's bundle with app
 * and user values, and starts the component on it. onCreateView casts this to DashboardFragment,
 * so a subclass of any other type fails there. The React app is unmounted in onDestroy, while
 * onDestroyView only releases the binding.
 */
package app.ui.contract

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.devices.logout.DashboardFragment
import app.session.prefs.UserPrefs
import com.google.gson.Gson
import com.jalsania.main.base.utils.AppInfoProvider
import com.pb.core.base.fragments.PbBaseFragment
import com.pb.core.models.AppJourneys
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.core.utils.reactNativeHost
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.managers.vms.VisitAllocator
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView
import kotlin.reflect.KClass
import security.ApiShieldConfig

public abstract class ReactHostFragment<VM: BaseVM>(viewModelClass: KClass<VM>) : PbBaseFragment<VM, androidx.viewbinding.ViewBinding>(viewModelClass) {

    public lateinit var reactRootView: RNGestureHandlerEnabledRootView

    final override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding? {
        // No view binding is made, because onCreateView builds the React root view itself.
        return null
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The superclass still runs, but its returned view is replaced by the React root view.
        super.onCreateView(inflater, container, savedInstanceState)
        reactRootView = RNGestureHandlerEnabledRootView(context)
        val viewModel = (this as DashboardFragment).getViewModel()
        val bundle = viewModel.bundle
        bundle.putString("appVersion", AppInfoProvider.getAppVersion(viewModel.app))
        bundle.putString("COMPONENT_TYPE", "my_account")
        bundle.putString("customerId", AppPrefs.customerId)
        bundle.putString("email", UserPrefs.getEmail(viewModel.app))
        bundle.putString("customer_name", UserPrefs.getCustomerName(viewModel.app))
        bundle.putString("dob", UserPrefs.getDob(viewModel.app))
        bundle.putString("mobile_number", UserPrefs.getMobileNumber(viewModel.app))
        bundle.putBoolean("enableApiShield", ApiShieldConfig.isEnabled())
        // Milliseconds since the epoch at view creation, sent as a string.
        bundle.putString("timeToBundle", System.currentTimeMillis().toString())
        bundle.putString("reactDynamicFlags", AppRemoteConfig.reactDynamicFlags)
        // Gson serializes the stored profile to JSON; a null profile becomes the text "null".
        bundle.putString("customerProfile", Gson().toJson(AppPrefs.bureauCustomerProfile))
        bundle.putString("env", "release")
        bundle.putString("visitId", VisitAllocator.findVisitId(AppJourneys.HOME.journey))
        bundle.putString("visitorId", AppPrefs.visitorIdBureau)
        // The same stored auth code is sent under both token keys.
        bundle.putString("bureauAccessToken", AppPrefs.bureauAuthCode)
        bundle.putString("pbSsoToken", AppPrefs.bureauAuthCode)
        val reactNativeHost = requireActivity().reactNativeHost
        // viewModel.bundle is the same object filled above, so every value put there reaches the
        // React component as its initial properties.
        reactRootView.startReactApplication(reactNativeHost.reactInstanceManager, "Jalsania", viewModel.bundle)
        return reactRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // If onCreateView never ran, the lateinit root view is unset and this throws.
        reactRootView.unmountReactApplication()
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        releaseBinding()
    }
}
