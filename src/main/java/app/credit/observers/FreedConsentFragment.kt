/*
 * Shows the Freed consent dialog: an embedded contract fragment holding the terms, a row of four
 * feature tiles and an accept button. onViewReady configures a PuckarContractFragment through its
 * argument bundle and attaches a ContractResponseListener pointing back at this fragment, so
 * contract errors re-enable the button. Each tile pairs an icon with the same-index heading and
 * point from two string arrays. Accepting notifies the optional callback and then dismisses, so
 * the host must set the callback before the user taps.
 */
package app.credit.observers

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.pb.core.analytics.constant.Product
import com.pb.core.base.fragments.PuckarContractFragment
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.util.prefs.AppPrefs
import app.R
import app.analytics.AnalyticsParams
import app.analytics.AnalyticsEvent
import app.ui.base.AnalyticsBaseFragment
import app.databinding.ProfileSectionBinding
import calvafen.offers.BureauDashboardVm
import security.ApiShieldConfig
import app.analytics.AnalyticsEventFactory

class FreedConsentFragment :
    AnalyticsBaseFragment<BureauDashboardVm, ProfileSectionBinding>(BureauDashboardVm::class) {

    /**
     * Set by the host; when it is null, accepting only dismisses the dialog.
     */
    var callback: FreedConsentCallback? = null

    override fun getScreenName(): String  = "freedConsentDialog"

    override fun getAnalyticsEvent(): AnalyticsEvent = AnalyticsEventFactory.create(Product.BUREAU.product, "screenView", hashMapOf(
            "screenName" to "freedConsentDialog",
            "previousScreen" to AnalyticsParams.ownerId,
            "action" to "viewed",
            "category" to "PO_FREED_CONSNET",
           ))

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileSectionBinding {
        return ProfileSectionBinding.inflate(inflater, container, false)
    }

    override fun onViewReady(view: View) {
        // The image view acts as a close control and dismisses without calling the callback.
        binding!!.imageView.setOnClickListener {
            dismissDialog()
        }
        val fragmentMode = FragmentMode.NORMAL
        val bundle = android.os.Bundle()
        // The contract is identified by a fixed id, while its version comes from stored app
        // preferences and the default contract text from ApiShieldConfig.
        bundle.putString("CONTRACT_ID", "b503c0c9-9d01-4786-ac5a-f063394033ea")
        bundle.putString("CONTRACT_VERSION_ID", AppPrefs.contractVersionIdBureauDashboard)
        bundle.putString("CONTRACT_SCREEN_NAME", "Freed")
        bundle.putBoolean("CONTRACT_WITH_OK", false)
        bundle.putBoolean("CONTRACT_AS_PLAIN_MSG", true)
        bundle.putString("CONTRACT_DEFAULT_DATA", ApiShieldConfig.getDefaultContract())
        val fragment = PuckarContractFragment()
        bundle.putParcelable("FRAGMENT_MODE", fragmentMode)
        bundle.putBoolean("WRAP_DIALOG_WIDTH", false)
        fragment.arguments = bundle
        // The listener reaches this fragment's binding on errors, so errors must arrive while the
        // view still exists.
        fragment.cachedCallback = ContractResponseListener(this@FreedConsentFragment)
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Using replace rather than add keeps a single contract fragment in the container if the
        // view is rebuilt.
        transaction.replace(binding!!.fragmentContainer.id, fragment, null)
        transaction.commit()

          val arrayList = arrayListOf(
              R.drawable.ic_credit_info_file,
              R.drawable.ic_credit_info_scan,
              R.drawable.ic_credit_info_alert,
              R.drawable.ic_credit_info_user
          )
          // Both string arrays are indexed by icon position, so each needs at least four entries
          // or the loop throws.
          val arrayList2 = resources.getStringArray(R.array.freed_features_tile_heading).toList()
          val arrayList3 = resources.getStringArray(R.array.freed_features_tile_point).toList()
          // Clearing first prevents duplicate tiles when onViewReady runs again.
          binding!!.container.removeAllViews()

          val size = arrayList.size

          // one tile per icon, with its heading and point
          for (i in 0 until size) {
              @SuppressLint("InflateParams") val inflate: View = LayoutInflater.from(activity).inflate(
                  R.layout.recharge_offers_congrat_item, null
              )
              val linearLayout = inflate as LinearLayoutCompat
              val layoutParams = LinearLayoutCompat.LayoutParams(
                  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
              )
              // Every tile gets weight 1, so spare space in the container is split evenly among
              // the tiles.
              layoutParams.weight = 1.0f
              val appCompatImageView6 = linearLayout.findViewById<AppCompatImageView>(R.id.btnCreditInfo)!!
              val appCompatTextView6 = linearLayout.findViewById<AppCompatTextView>(R.id.tvSecureDataTitle)!!
              val appCompatTextView8 = linearLayout.findViewById<AppCompatTextView>(R.id.tvSecureDataTitleSub)!!

              appCompatImageView6.setImageResource(arrayList[i])
              appCompatTextView6.text = arrayList2[i]
              appCompatTextView8.text = arrayList3[i]

              linearLayout.layoutParams = layoutParams
              binding!!.container.addView(linearLayout)
          }

        binding!!.button.setOnClickListener {
            // The callback fires before dismissal, so the host learns of the acceptance before the
            // dialog closes.
            callback?.onConsentAccepted()
            dismissDialog()
        }
    }

    companion object

    interface FreedConsentCallback {
        fun onConsentAccepted()
    }
}
