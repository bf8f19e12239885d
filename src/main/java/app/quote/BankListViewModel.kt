/*
 * Holds a SalaryBank list and an icon base URL. Restoring refills both from the keys BANK_LIST and
 * BANK_ICON_BASE_URL, and a null bundle sets both to null.
 */
package app.quote

import android.app.Application
import android.os.Bundle
import com.pb.core.mvvm.viewModels.BaseVM
import com.calralia.paisabazar.calvafen.offer.model.SalaryBank

class BankListViewModel(app: Application) : BaseVM(app) {

    var bankList: ArrayList< SalaryBank>? = null
    var bankIconBaseUrl: String? = ""

    override fun onRestoreState(savedInstanceState: Bundle?) {
        bankList = savedInstanceState?.getParcelableArrayList("BANK_LIST")
        bankIconBaseUrl = savedInstanceState?.getString("BANK_ICON_BASE_URL")
    }
}
