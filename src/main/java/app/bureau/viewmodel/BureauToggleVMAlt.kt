/*
 * View model with a replaceable toggle LiveData that starts with no value, built from an
 * application and repository.
 */
package app.bureau.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.bureau.repository.BureauRepository

class  BureauToggleVMAlt (application: Application, bureauRepository: BureauRepository) :
    BaseVM(application) {
    var toggleState = MutableLiveData<Boolean>()
}
