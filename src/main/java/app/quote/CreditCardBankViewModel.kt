/*
 * Loads the bank list when connectivity is reported. onStateChanged feeds the repository's
 * bank-list LiveData into bankDataLiveData through a ResponseObserver. bureauRepository is
 * accepted but not stored.
 */
package app.quote

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import app.observers.ResponseObserver
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.bureau.repository.BureauRepository
import com.calralia.paisabazar.calvafen.offer.model.BankData
import com.calralia.paisabazar.creditcard.network.CCRepository

class CreditCardBankViewModel(application: Application, bureauRepository: BureauRepository, val ccRepository: CCRepository ) : BaseVM(application) {


    val bankDataLiveData: MediatorLiveData<BankData> = MediatorLiveData()

    override fun onStateChanged(connected: Boolean, lifecycle: Boolean) {
        if (connected) {

            // Nothing is added when connected is false, and the lifecycle flag is ignored.
            bankDataLiveData.addSource(ccRepository.getBankList(), ResponseObserver(this, 7))
        }
    }

}
