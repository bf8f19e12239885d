/*
 * View model exposing its BureauRepository publicly, plus a loading LiveData with no initial
 * value, a plain field for Java.
 */
package app.bureau.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pb.module.bureau.repository.BureauRepository
import com.pb.core.mvvm.viewModels.BaseVM as BaseAppVM

class BureauRepoVM(application: Application, val bureauRepo: BureauRepository) :
    BaseAppVM(application) {
    @JvmField var isLoading = MutableLiveData<Boolean>()
}
