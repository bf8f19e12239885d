package app.viewmodel2

import android.app.Application
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.bureau.repository.BureauRepository

/**
 * Builds on BaseVM with the Application and declares no members of its own beyond the constructor.
 */
class BureauViewModel constructor(
    application: Application,
    bureauRepository: BureauRepository
) : BaseVM(application) {
}
