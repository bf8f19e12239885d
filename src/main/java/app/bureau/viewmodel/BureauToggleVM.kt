/*
 * View model holding a toggle LiveData with no initial value; the property itself can be
 * reassigned.
 */
package app.bureau.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.bureau.repository.BureauRepository

class BureauToggleVM(application: Application, bureauRepository: BureauRepository) :
    BaseVM(application) {
    var toggleState = MutableLiveData<Boolean>()
}
