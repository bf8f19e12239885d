/*
 * Lists user personal details under two tabs, credit card and loan, that share one RecyclerView.
 * onViewReady creates a UserInfoAdapter on allUsers, routes clicks on the header and footer items
 * to this fragment, and observes factorsLiveData through ScreenObserver, which fills both lists.
 * onClick, keyed on the llCc and llLoan ids, swaps the tab styling and hands the matching list to
 * the adapter. Tapping the header at the end of setup applies the initial selection.
 */
package app.credit.observers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.pb.core.analytics.constant.Product
import com.calralia.paisabazar.calvafen.model.personalDetail.UserInfo
import app.R
import app.analytics.AnalyticsParams
import app.analytics.AnalyticsEvent
import app.ui.base.AnalyticsBaseFragment
import app.bureau.rectify2.UserInfoAdapter
import app.databinding.PagerListBinding
import calvafen.offers.LorraRoVm
import app.analytics.AnalyticsEventFactory

class UserPersonalDetailsFragment :
    AnalyticsBaseFragment<LorraRoVm, PagerListBinding>(LorraRoVm::class),
    View.OnClickListener {

    var userInfoAdapter: UserInfoAdapter? = null
    /**
     * Backing list for the credit card tab. The adapter is created on this list, and
     * ScreenObserver fills it.
     */
    val allUsers = ArrayList<UserInfo>()
    /**
     * Backing list for the loan tab, handed to the adapter only when the loan tab is chosen.
     */
    var selectedUsers = ArrayList<UserInfo>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PagerListBinding {
        return PagerListBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String = "userPersonalDetails"

    override fun getAnalyticsEvent(): AnalyticsEvent = AnalyticsEventFactory.create(Product.BUREAU.product, "screenView", hashMapOf(
            "screenName" to "userPersonalDetails",
            "previousScreen" to AnalyticsParams.ownerId))

    override fun onViewReady(view: View) {
        userInfoAdapter = UserInfoAdapter(allUsers, UserInfoAdapterListener())
        binding!!.recyclerView.adapter = userInfoAdapter

        // Both tab views call onClick on this fragment, which tells them apart by view id.
        binding!!.footerItem.root.setOnClickListener(this)
        binding!!.headerItem.root.setOnClickListener(this)

        binding!!.headerItem.titleView.text = "Credit Card"
        binding!!.footerItem.titleView.text = "Loan"

        // ScreenObserver kind 0 sorts the entries: credit cards into allUsers, the others into
        // selectedUsers, and hides the loan tab when there are none.
        viewModel.factorsLiveData.observe(viewLifecycleOwner, ScreenObserver(this, 0))

        // Runs onClick for the header so that one tab's styling and list are applied before the
        // user taps anything.
        binding!!.headerItem.root.callOnClick()
    }

    override fun onClick(view: View?) {

        // Ids other than llCc and llLoan, or a null view, fall through and change nothing.
        when(view?.id) {
            R.id.llCc -> {
                binding!!.headerItem.root.findViewById<View>(R.id.cardView)!!.isVisible = true
                binding!!.headerItem.root.findViewById<TextView>(R.id.tabName)!!
                    .setTextAppearance(activity, R.style.big_heading_white_2)
                binding!!.footerItem.root.findViewById<View>(R.id.cardView)!!.isVisible = false
                binding!!.footerItem.root.findViewById<TextView>(R.id.tabName)!!
                    .setTextAppearance(activity, R.style.big_heading_grey_19)

                // setUserInfoList swaps the list the adapter shows, so the selected tab decides
                // which entries are visible.
                userInfoAdapter?.setUserInfoList(allUsers)
            }
            R.id.llLoan -> {
                binding!!.footerItem.root.findViewById<View>(R.id.cardView)!!.isVisible = true
                binding!!.footerItem.root.findViewById<TextView>(R.id.tabName)!!
                    .setTextAppearance(activity, R.style.big_heading_white_2)
                binding!!.headerItem.root.findViewById<View>(R.id.cardView)!!.isVisible = false
                binding!!.headerItem.root.findViewById<TextView>(R.id.tabName)!!
                    .setTextAppearance(activity, R.style.big_heading_grey_19)

                userInfoAdapter?.setUserInfoList(selectedUsers)
            }
        }
    }

    companion object

    /**
     * Holds no members of its own; an instance is passed to the adapter in onViewReady.
     */
    class UserInfoAdapterListener: UserInfoAdapter.OnItemClickListener
}
