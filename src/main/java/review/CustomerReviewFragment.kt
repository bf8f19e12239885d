/*
 * Shows one customer review as a page. newInstance stores the review in the fragment arguments,
 * and createBinding inflates title_row into a hand-built TitleRowBinding. onViewReady then copies
 * the review's title, subtitle, name and date into the binding's text views and picks a profile
 * icon by gender. When viewModel.review is null the views keep their layout defaults, and both the
 * screen name and the analytics event are reported as null.
 */
package review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.AnalyticsEvent
import app.databinding.TitleRowBinding
import app.ui.base.AnalyticsBaseFragment
import com.pb.R
import viewmodels.CustomerReviewVM

class CustomerReviewFragment : AnalyticsBaseFragment<CustomerReviewVM, TitleRowBinding>(
    CustomerReviewVM::class
) {


    override fun getAnalyticsEvent(): AnalyticsEvent? {
        return null
    }

    override fun onViewReady(view: View) {

        // let runs only for a non-null review, so when the view model has none nothing is set, not
        // even the icon.
        viewModel.review?.let {customerReview->

            binding!!.rightText.text = customerReview.title
            binding!!.centerText.text = customerReview.subTitle
            binding!!.leftText.text = customerReview.name
            binding!!.titleText.text = customerReview.date

            // The comparison is exact and case-sensitive. Only "male" picks the male icon, and
            // every other value, such as "Male", falls through to the female icon.
            if (customerReview.gender == "male")
                // imgIcon is found through requireView because TitleRowBinding is built without
                // it. The !! turns a missing view into a NullPointerException.
                requireView().findViewById<AppCompatImageView>(R.id.imgIcon)!!
                    .setImageResource(com.pb.R.drawable.ic_review_profile_male)
            else
                requireView().findViewById<AppCompatImageView>(R.id.imgIcon)!!
                    .setImageResource(com.pb.R.drawable.ic_review_profile_female)
        }
    }

    override fun getScreenName(): String? {
        return null
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }



    companion object {
        /** A review page; CustomerReviewVM reads the review back from CUSTOMER_REVIEW_DATA. */
        fun newInstance(review: com.pb.module.advisory.model.CustomerReview): CustomerReviewFragment =
            CustomerReviewFragment().apply {
                // The reading side must use exactly the same key string, because Bundle returns
                // null for an absent key rather than raising an error. putSerializable also
                // requires CustomerReview to be Serializable.
                arguments = android.os.Bundle().apply { putSerializable("CUSTOMER_REVIEW_DATA", review) }
            }
    }

    /**
     * Inflates title_row unattached. Each of the twelve lookups throws a NullPointerException that
     * names the missing id, so the layout must contain every one of them, while the binding
     * receives only the root and five of the views.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TitleRowBinding {
        val root = inflater.inflate(R.layout.title_row, container, false)
        val tvTitle = root.findViewById<AppCompatTextView>(R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tvTitle)))
        val tvName = root.findViewById<AppCompatTextView>(R.id.tvName)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tvName)))
        val icon = root.findViewById<AppCompatImageView>(R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.icon)))
        val imgIcon = root.findViewById<AppCompatImageView>(R.id.imgIcon)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.imgIcon)))
        val separator = root.findViewById<View>(R.id.separator)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.separator)))
        val tvDate = root.findViewById<AppCompatTextView>(R.id.tvDate)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tvDate)))
        val visa1 = root.findViewById<AppCompatImageView>(R.id.visa1)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.visa1)))
        val visa2 = root.findViewById<AppCompatImageView>(R.id.visa2)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.visa2)))
        val visa3 = root.findViewById<AppCompatImageView>(R.id.visa3)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.visa3)))
        val visa4 = root.findViewById<AppCompatImageView>(R.id.visa4)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.visa4)))
        val tvSubtitle = root.findViewById<AppCompatTextView>(R.id.tvSubtitle)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tvSubtitle)))
        val title = root.findViewById<AppCompatTextView>(R.id.title)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.title)))

        // The cast throws ClassCastException unless the root of title_row is a ConstraintLayout.
        return TitleRowBinding(
            root as ConstraintLayout, tvTitle, separator,
            tvDate, tvSubtitle, title
        )

    }
}
