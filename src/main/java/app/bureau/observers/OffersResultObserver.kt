package app.bureau.observers

import androidx.fragment.app.b_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.y_2
import app.credit.offers.BureauOffersFragment
import app.ui.loading.LoadingDialog
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.module.bureau.view.activity.BureauOffersListActivity
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel
import java.util.Objects

class OffersResultObserver(private val result: LiveData<ApiResult<BaseResponse<OffersResponseModel>>>, private val activity: BureauOffersListActivity) : y_2<Any?> {

    override fun a(value: Any?) {
        // An unchecked cast: a null or non-ApiResult value throws.
        when(val apiResult = value as ApiResult<BaseResponse<OffersResponseModel>>) {
            is ApiResult.Error -> {
                // Both Error and Success dismiss the dialog; Loading and other results leave it
                // shown.
                LoadingDialog.controller.dismissLoading()
                result.j(this)
            }

            is ApiResult.Loading -> {

            }

            is ApiResult.Success -> {
                LoadingDialog.controller.dismissLoading()

                val offersResponse = apiResult.data.response
                // Falls back to "new" when the intent has no user type extra.
                val userType = activity.intent.getStringExtra(activity.getString(R.string.user_type)) ?: "new"
                val fragment = BureauOffersFragment.newInstance(offersResponse, userType)
                val activity = activity
                val fragmentTag = BureauOffersFragment::class.java.canonicalName
                Objects.requireNonNull(activity)
                try {
                    val supportFragmentManager = activity.supportFragmentManager
                    val transaction = b_2(supportFragmentManager)
                    val currentFragment = supportFragmentManager.L(fragmentTag)
                    val entryCount = supportFragmentManager.O()
                    // The transaction is skipped only when entryCount is positive, currentFragment
                    // is non-null, and the lookup by the last entry's name returns that same
                    // instance.
                    if (entryCount <= 0 || currentFragment == null || supportFragmentManager
                                    .L(supportFragmentManager.N(entryCount - 1).name) !== currentFragment) {
                        transaction.i(R.id.offer_fragment_container, fragment, fragmentTag, 1)
                        transaction.d()
                    }
                } catch (stateLoss: IllegalStateException) {
                    stateLoss.printStackTrace()
                }

                // Loading never reaches result.j(this), so this observer stays on result until
                // Error or Success.
                result.j(this)
            }
            else -> {

            }
        }
    }
}
