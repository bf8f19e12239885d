/*
 * Handles an offers API result delivered through LiveData. On error it dismisses the loading
 * dialog and detaches. On success it dismisses loading, builds an offers list fragment from the
 * response and the intent's user type, adds that fragment unless it is already on top of the back
 * stack, and then detaches. Loading and any other value leave the observer registered, and it
 * removes itself only from result, so it must be registered on that same LiveData.
 */
package app.bureau.observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.credit.offers.BureauOffersListFragment
import app.ui.loading.LoadingDialog
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.module.bureau.view.activity.BureauOffersListActivity
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel
import java.util.Objects

class OffersResultObserver(private val result: LiveData<ApiResult<BaseResponse<OffersResponseModel>>>, private val activity: BureauOffersListActivity) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The observer accepts Any?, so the value is cast without a check; a value that is not an
        // ApiResult fails with ClassCastException.
        when(val apiResult = value as ApiResult<BaseResponse<OffersResponseModel>>) {
            is ApiResult.Error -> {
                LoadingDialog.dismissLoading()
                result.removeObserver(this)
            }

            is ApiResult.Loading -> {

            }

            is ApiResult.Success -> {
                LoadingDialog.dismissLoading()

                val offersResponse = apiResult.data.response
                // When the intent has no user type extra, "new" is used.
                val userType = activity.intent.getStringExtra(activity.getString(R.string.user_type)) ?: "new"
                val fragment = BureauOffersListFragment.newInstance(offersResponse, userType)
                val activity = activity
                val fragmentTag = BureauOffersListFragment::class.java.canonicalName
                Objects.requireNonNull(activity)
                try {
                    val supportFragmentManager = activity.supportFragmentManager
                    val transaction = supportFragmentManager.beginTransaction()
                    val currentFragment = supportFragmentManager.findFragmentByTag(fragmentTag)
                    val entryCount = supportFragmentManager.backStackEntryCount
                    // The fragment is added when the back stack is empty, when no fragment has
                    // this tag, or when the top entry's name resolves to a different fragment
                    // instance. For example, with one entry whose name finds currentFragment,
                    // nothing is added.
                    if (entryCount <= 0 || currentFragment == null || supportFragmentManager
                                    .findFragmentByTag(supportFragmentManager.getBackStackEntryAt(entryCount - 1).name) !== currentFragment) {
                        transaction.add(R.id.offer_fragment_container, fragment, fragmentTag)
                        transaction.commit()
                    }
                } catch (stateLoss: IllegalStateException) {
                    // Committing after the activity has saved its state throws here. The trace is
                    // printed, no fragment is shown, and the observer is still removed below.
                    stateLoss.printStackTrace()
                }

                // Loading never reaches result.removeObserver(this), so this observer stays on result until
                // Error or Success.
                result.removeObserver(this)
            }
            else -> {

            }
        }
    }
}
