package app.lorraro.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.calralia.paisabazar.calvafen.model.creditReport.CreditReportFactor
import com.calralia.paisabazar.calvafen.model.v1.ChrFreeTrial
import com.pb.core.mvvm.viewModels.BaseVM

/**
 * View model of CreditFactorsFragment. The dashboard passes the factor cards (FACTOR_DATA), the
 * free-trial details (CHR_FREE_TRIAL) and the renew flag (IS_CHR_RENEW) as arguments; a picked
 * card's position is posted on statusLiveData for the dashboard (BureauDashboardFragment.onFactorClick),
 * which clears it again with update(null).
 */
class CreditFactorsViewModel(application: Application) : BaseVM(application) {

    private var factorList = ArrayList<CreditReportFactor>()
    var chrFreeTrial: ChrFreeTrial? = null
    var isChrRenew = false

    /** The factor CreditFactorsFragment took out of the list for its own card. */
    var cardFactor: CreditReportFactor? = null

    /** Position of the picked factor card; HEALTH_REPORT_POSITION is the health report card. */
    val statusLiveData = MutableLiveData<Int?>()

    @Suppress("UNCHECKED_CAST")
    override fun onRestoreState(savedState: Bundle?) {
        factorList = savedState?.getSerializable("FACTOR_DATA") as? ArrayList<CreditReportFactor> ?: ArrayList()
        chrFreeTrial = savedState?.getParcelable("CHR_FREE_TRIAL")
        isChrRenew = savedState?.getBoolean("IS_CHR_RENEW") ?: false
    }

    fun factors(): ArrayList<CreditReportFactor> = factorList

    fun selectFactor(index: Int) = update(index)

    /** The health report card: the dashboard downloads or sells the report for this position. */
    fun openPlans() = update(HEALTH_REPORT_POSITION)

    fun update(position: Int?) {
        statusLiveData.value = position
    }

    companion object {
        const val HEALTH_REPORT_POSITION = 5
    }
}
