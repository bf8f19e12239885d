package bureaubase

import android.app.Application
import com.pb.core.mvvm.viewModels.BaseVM

/**
 * Common base of the credit-report screens' view models (dashboard, score detail); adds nothing
 * to BaseVM that its subclasses use.
 */
open class BureauBaseVm(application: Application) : BaseVM(application)
