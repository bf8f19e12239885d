/*
 * Collects the arguments for a CreditReportFileDownload fragment in a Bundle. Each setter writes
 * one key and returns the builder so calls can be chained, and build hands a copy of the Bundle to
 * a new fragment. The fragment must read back the same key strings.
 */
package calvafen.args

import android.os.Bundle
import com.calralia.paisabazar.calvafen.downloadReport.fragment.CreditReportFileDownload
import com.calralia.paisabazar.calvafen.model.v1.EvreRo
import com.calralia.paisabazar.calvafen.model.v1.ScoreV1

class CreditReportDownloadArgs : FragmentBuilder {
    val arguments = Bundle()

    fun setApplicationId(applicationId: String): CreditReportDownloadArgs {
        arguments.putString("APPLICATION_ID", applicationId)
        return this
    }

    fun setEvreRo(evreRo: EvreRo?): CreditReportDownloadArgs {
        // This key is "EvreRo", not "CREDIT_HEALTH" as in EvreRoArgs. The reader must
        // use this exact casing. A null evreRo is stored under the key as null.
        arguments.putParcelable("EvreRo", evreRo)
        return this
    }

    fun setIndex(scoreIndex: Int): CreditReportDownloadArgs {
        arguments.putInt("INDEX", scoreIndex)
        return this
    }

    /**
     * A null list is stored under "DATA" as null.
     */
    fun setData(data: ArrayList<ScoreV1>?): CreditReportDownloadArgs {
        arguments.putSerializable("DATA", data)
        return this
    }

    fun setPlanType(healthPlanType: Int): CreditReportDownloadArgs {
        // The Int is stored boxed through putSerializable, and so is the token string below.
        arguments.putSerializable("PLAN_TYPE", healthPlanType)
        return this
    }

    fun setToken(token: String): CreditReportDownloadArgs {
        arguments.putSerializable("TOKEN", token)
        return this
    }

    fun setUserId(userID: String): CreditReportDownloadArgs {
        arguments.putString("USER_ID", userID)
        return this
    }

    override fun build(): CreditReportFileDownload {
        // Copying keeps later setter calls on this builder from changing a fragment already built.
        // The copy is shallow, so the EvreRo and the list stay shared.
        return CreditReportFileDownload().apply { arguments = Bundle(this@CreditReportDownloadArgs.arguments) }
    }
}
