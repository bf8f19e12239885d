/*
 * Shows offers based on the credit score. getCustomView inflates the binding, which must happen
 * before setupViews because binding is lateinit. setupViews configures the toolbar, posts the
 * CreditProfileResponse from the intent to the shared view model, then reads
 * creditProfileLiveData.value back. If that value has bureaus and the customer has a userId, it
 * requests offers from BureauRepository in CACHE mode and observes them with OffersResultObserver.
 */
package com.pb.module.bureau.view.activity

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.pb.base.BaseActivity
import com.pb.core.mvvm.repos.FetchMode
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.module.bureau.repository.BureauRepository
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel
import databinding.ViewOffersListActivityBinding
import app.bureau.observers.OffersResultObserver
import app.session.prefs.UserPrefs
import calvafen.alerts.UserAlertsViewModel as SharedCreditScoreViewModel

class BureauOffersListActivity : BaseActivity() {

    lateinit var sharedCreditScoreViewModel: SharedCreditScoreViewModel
    override fun getLayoutId() = 0

    lateinit var binding: ViewOffersListActivityBinding

    override fun getCustomView(): View {
        val inflatedBinding = ViewOffersListActivityBinding.inflate(layoutInflater)
        binding = inflatedBinding

        return inflatedBinding.root
    }

    override fun setupViews() {

        // The !! throws if the layout has no view with this id.
        val toolbar = findViewById<Toolbar>(R.id.included)!!
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white)
            binding.included.title.text = getString(R.string.offer_based_on_credit_score)
            binding.included.title.visibility = View.VISIBLE
            binding.included.logo.visibility = View.GONE
        }

        // This runs before the intent extra is checked, so a missing stored profile throws even
        // when there is nothing to load.
        val customerProfile: BuCustomerProfile = UserPrefs.getCustomerProfile(this)!!
        sharedCreditScoreViewModel = ViewModelProvider(this)[SharedCreditScoreViewModel::class.java]

        val creditProfileResponse =
            intent?.getParcelableExtra<CreditProfileResponse>(getString(R.string.pb_parcelable_key_only_success_profile))
        // Without the extra, no offers are requested and only the toolbar is set up.
        creditProfileResponse?.let {
            sharedCreditScoreViewModel.postCreditProfile(it)
            val successfulProfile =
                sharedCreditScoreViewModel.creditProfileLiveData.value

            // Both checks are needed: getBureaus needs a userId, and an empty bureau list means
            // there is nothing to fetch offers for.
            if (null != customerProfile.userId &&
                null != successfulProfile && successfulProfile.getBureauList().isNotEmpty()
            ) {
                val result: LiveData<ApiResult<BaseResponse<OffersResponseModel>>> =
                    BureauRepository.instance.getBureauOffers(customerProfile.userId!!, successfulProfile.getBureauList(), false, FetchMode.CACHE)
                with(result) {
                    // Inside with, this is the LiveData, so the observer gets both the result and
                    // the activity; observing with the activity ties updates to its lifecycle.
                    observe(this@BureauOffersListActivity, OffersResultObserver(this, this@BureauOffersListActivity))
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes the screen; other menu items are left unhandled.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            false
        }
    }
}
