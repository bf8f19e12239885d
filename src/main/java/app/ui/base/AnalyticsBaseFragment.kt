package app.ui.base

import app.analytics.AnalyticsParams
import androidx.viewbinding.ViewBinding
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.base.fragments.PbBaseFragment
import com.pb.core.mvvm.viewModels.BaseVM
import app.analytics.AnalyticsEvent
import events.UiEvent
import kotlin.reflect.KClass
import app.bureau.listeners.NotificationPermissionDialog
import app.ui.loading.LoadingDialog

abstract class AnalyticsBaseFragment<VM : BaseVM, VB : ViewBinding>(
    keyedCallable: KClass<VM>
) : PbBaseFragment<VM, VB>(keyedCallable) {

    override fun onStart() {
        super.onStart()

        // keep the current screen as the previous one before recording this screen's name
        if (!isLegacyFragment() && !getScreenName().isNullOrEmpty()) {
            AnalyticsParams.ownerId = AnalyticsParams.sessionId
            AnalyticsParams.sessionId = getScreenName()!!
        }

        getAnalyticsEvent()?.let {
            AnalyticsManager.routeEvent(it, context)
        }
    }

    abstract fun getAnalyticsEvent(): AnalyticsEvent?
    abstract fun getScreenName(): String?

    /** The view model, as the subclasses read it. */
    @get:JvmName("viewModelOf")
    val viewModel: VM get() = getViewModel()

    /** PbBaseFragment has already cleared the binding; nothing else is held here. */
    override fun releaseBinding() {}

    /** Shows or hides the shared loading dialog over the host activity. */
    open fun setLoading(isLoading: Boolean) {
        if (isLoading) LoadingDialog.LoadingDialogController.showLoading(activity)
        else LoadingDialog.controller.dismissDialog()
    }

    /** Closes this fragment's dialog. */
    fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    open fun isLegacyFragment(): Boolean {
        return this is NotificationPermissionDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseBinding()
    }

    override fun handleCommand(command: UiEvent) {
        super.handleCommand(command)

        when (command) {
            is UiEvent.Loading -> {
                LoadingDialog.LoadingDialogController.showLoading(activity)
            }
            is UiEvent.Idle -> {
                LoadingDialog.controller.dismissDialog()
            }
        }
    }

}
