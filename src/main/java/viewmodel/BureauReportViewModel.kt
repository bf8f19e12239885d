/*
 * View model for a bureau report screen that, on restore, reads a BureauProfileResponse parcel
 * stored under REPORT_DATA in the saved Bundle.
 */
package viewmodel

import android.app.Application
import android.os.Bundle
import com.pb.core.mvvm.viewModels.BaseVM
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse

class BureauReportViewModel(
    app: Application
) : BaseVM(app) {

    override fun onRestoreState(savedState: Bundle?) {
        savedState?.let {
            val bureauDataResponse: BureauProfileResponse? = it.getParcelable("REPORT_DATA")
        }
    }

}
