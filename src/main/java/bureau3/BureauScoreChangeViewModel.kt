/*
 * Keeps the bureau score change screen's state as nullable or defaulted fields and fills them from
 * a saved bundle; a null bundle leaves every field at its initial value.
 */
package bureau3

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import com.pb.core.mvvm.viewModels.BaseVM
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse

class BureauScoreChangeViewModel(application: Application) : BaseVM(application) {

    var creditProfile : CreditProfileResponse? = null
    var bureauDetail: BureauDetail? = null
    var fragmentIndex = 0
    var isScoreTrendAvailable = false
    var showScoreChange = false
    var userType: String? = null

    override fun onRestoreState(state: Bundle?) {
        state?.let {
            // Throws when the bundle lacks "BUREAU_SCORE_DATA" or holds another parcelable type.
            bureauDetail = state.getParcelable<Parcelable>("BUREAU_SCORE_DATA")!! as BureauDetail
            // With no defaults given, missing keys yield 0, null and false respectively.
            fragmentIndex = state.getInt("FRAGMENT_INDEX")
            userType = state.getString("USER_TYPE")
            isScoreTrendAvailable = state.getBoolean("IS_SCORE_TREND_AVAILABLE")
            showScoreChange = state.getBoolean("SHOW_SCORE_CHANGE")
        }
    }
}
