/*
 * Builds a BureauViewModel from the application and both repositories, returning it for any class
 * the provider requests.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bureau2.BureauViewModel
import com.pb.module.bureau.repository.BureauRepository
import com.pb.module.obvidex.network.ObviDexRepository

class BureauViewModelFactory(
    private val application: Application,
    private val bureauRepository: BureauRepository,
    private val obviDexRepository: ObviDexRepository
) : ViewModelProvider.AndroidViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so every request receives a BureauViewModel cast to T.
        return BureauViewModel(application, bureauRepository, obviDexRepository) as T
    }
}
