/*
 * Holds a BureauRepository and adds no behaviour beyond BaseVM.
 */
package app.quote

import android.app.Application
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.bureau.repository.BureauRepository

class BureauViewModel(application: Application, val bureauRepository: BureauRepository) : BaseVM(application) {

}
