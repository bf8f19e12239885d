/*
 * Holds the texts and flags a bottom sheet shows, read from its arguments bundle. The setters are
 * private, so only onRestoreState can change these values.
 */
package calvafen.offers

import android.app.Application
import android.os.Bundle

import com.pb.core.mvvm.viewModels.BaseVM

class BottomSheetInfoVm(application: Application): BaseVM(application) {
    var title: String = ""
        private set
    var subtitle: String = ""
        private set
    var highlights: Array<String>? = null
        private set
    var isSatisfiedCustomerVisible: Boolean = false
        private set
    var actionButtonText: String = application.resources.getString(R.string.okay_got_it)
        private set

    override fun onRestoreState(state: Bundle?) {
        state?.let {
            // With a null bundle the title stays empty, but a bundle without title_text gives
            // "Title". The action text falls back to the okay_got_it string in both cases.
            title = state.getString("title_text", "Title")
            subtitle = state.getString("subtitle_text", "")
            highlights = state.getStringArray("highlights_list")
            isSatisfiedCustomerVisible = state.getBoolean("satisfied_customer_visibility", false)
            actionButtonText = state.getString("action_button_text", app.resources.getString(R.string.okay_got_it))
        }
    }
}
