/*
 * BaseVM holding a CustomerReview, which onRestoreState reads back from the saved Bundle under
 * CUSTOMER_REVIEW_DATA as a Serializable.
 */
package viewmodels

import android.app.Application
import android.os.Bundle

import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.advisory.model.CustomerReview

class CustomerReviewVM(app: Application) : BaseVM(app) {
    var review: CustomerReview? = null

    override fun onRestoreState(savedInstanceState: Bundle?) {
        review = savedInstanceState?.getSerializable("CUSTOMER_REVIEW_DATA") as CustomerReview
    }
}
