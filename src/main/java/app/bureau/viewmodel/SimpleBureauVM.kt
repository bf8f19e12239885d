/*
 * View model adding nothing to BaseVM beyond its application constructor.
 */
package app.bureau.viewmodel

import android.app.Application
import com.pb.core.mvvm.viewModels.BaseVM

class SimpleBureauVM(application: Application) : BaseVM(application)
