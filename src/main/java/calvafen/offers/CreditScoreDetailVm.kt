/*
 * Keeps the credit score and bureau type that a score detail screen shows, both read from the
 * restored bundle.
 */
package calvafen.offers

import android.app.Application
import android.os.Bundle

import bureaubase.BureauBaseVm
import com.calralia.paisabazar.calvafen.model.v1.CreditScoreV1

class CreditScoreDetailVm(application: Application) : BureauBaseVm(application) {

    lateinit var creditScore: CreditScoreV1
    var bureauType = "CIBIL"

    override fun onRestoreState(state: Bundle?) {
        state?.let {
            // With a non-null bundle both keys are required, and a missing one throws through !!.
            // A null bundle leaves creditScore uninitialized and bureauType as CIBIL.
            creditScore = state.getParcelable<CreditScoreV1>("CREDIT_SCORES_REPORT")!!
            bureauType = state.getString("BUREAU_TYPE")!!
        }
    }

}
