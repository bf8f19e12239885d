/*
 * View model holding employment-details form state: customer profile, dropdown adapter and its
 * option list, typed input, selected index, and employment type, starting as salaried.
 */
package viewmodels2

import android.app.Application
import android.view.View

import com.pb.core.mvvm.viewModels.BaseVM
import com.melveTix.modules.appOnboarding.models.EmploymentType
import com.calralia.base.model.CommonSpinModel
import com.calralia.base.model.CommonSpinModelList
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile

import app.adapters.DropdownAdapter

class EmploymentDetailsVM(app: Application) : BaseVM(app) {
    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mCustomerProfile: BuCustomerProfile
    var rootView: View? = null
    var text: String = ""
    var spinnerData: DropdownAdapter<CommonSpinModel>? = null
    var spinnerList: CommonSpinModelList? = null
    var inputValue: String? = null
    var selectedIndex: Int = 0
    var employmentType: EmploymentType = EmploymentType.SALARIED



}
