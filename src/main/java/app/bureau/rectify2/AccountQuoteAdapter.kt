/*
 * Binds account quote models into summary cards for a RecyclerView, showing either the full list
 * or only the first entry, depending on showList. Each bind fills the amount, account, reported
 * date and days-past-due text, and loads the bank and bureau logos with Glide. When both the model
 * and the remote config allow it, the card also shows a check-resolution button wired to
 * RectifyClickListener.
 */
package app.bureau.rectify2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SummaryCardBinding
import app.util4.CommonUtils
import analytics2.BureauAnalytics
import com.bumptech.glide.Glide
import com.pb.util.remoteConfig.AppRemoteConfig
import com.calralia.paisabazar.myaccount.model.offers.QuoteModel
import extensions.setAmount
import java.math.BigDecimal
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class AccountQuoteAdapter(
    var quoteModels: List<QuoteModel>,
    var showList: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the inflated binding so onBindViewHolder can reach the card's views directly.
     */
    inner class AccountViewHolder(val binding: SummaryCardBinding) :
        RecyclerView.ViewHolder(binding.root)
    override fun getItemCount(): Int {
        /**
         * With showList false the list collapses to at most one card: three models give 1 and an
         * empty list gives 0, so position 0 is then the only one bound.
         */
        return if (showList) quoteModels.size else minOf(1, quoteModels.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AccountViewHolder).binding.apply {
            // Position is always below getItemCount, which never exceeds quoteModels.size, so this
            // index stays in range.
            quoteModels[position].let { model ->

                if (CommonUtils.isNumeric(model.amountPastDue)) {
                    captionText.setAmount(BigDecimal(model.amountPastDue))
                } else {
                    // Clearing the text matters because a recycled card would otherwise keep the
                    // previous model's amount.
                    captionText.text = ""
                }
                footerText.text = model.accountName
                // The button appears only when the model flags a check resolution and the remote
                // config switch is on; if either is false, the button is hidden.
                if (model.isCheckResolution && AppRemoteConfig.showCheckResolutionButton) {
                    // The viewed event fires on every bind of such a card, so scrolling it back
                    // into view logs it again, labelled with the account id.
                    BureauAnalytics.tracker.trackEvent(
                        holder.itemView.context,
                        "buCreditPlusRectification",
                        category = "check_resolution",
                        action = "viewed",
                        label = model.accountId.toString(),
                        eventName = "viewed"
                    )
                    actionButton.visibility = View.VISIBLE
                    actionButton.setOnClickListener(
                        RectifyClickListener(
                            holder,
                            model,
                            actionButton
                        )
                    )
                } else {
                    actionButton.visibility = View.GONE
                    // Removing the listener keeps a recycled card from carrying the previous
                    // model's click handler.
                    actionButton.setOnClickListener(null)
                }
                valueText.text = "${model.accountType}: "
                titleText.text = model.accountNumber
                // dateReported goes through parseDate, so a missing or unparseable date shows as
                // an empty string.
                amountText.text = model.dateReported.parseDate()
                noteText.text = "${model.getMaxDpd()} Days"
                // Each Glide request is tied to its target view, so a rebind replaces whatever
                // image the recycled view showed.
                Glide.with(iconView).load(model.bankLogoUrl).into(iconView)
                Glide.with(badgeIcon).load(model.bureauLogoUrl).into(badgeIcon)
            }

        }
    }

    // Turns a "yyyy-MM-dd" date into "dd MMM, yyyy"; gives an empty string when it can't be parsed.
    private fun String?.parseDate(): String {
        // Month names in the output follow the device's default locale.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return try {
            // A null receiver returns the empty string before any parsing happens.
            val date = format.parse(this ?: return "")
            SimpleDateFormat("dd MMM, yyyy", Locale.getDefault()).format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every card uses the same SummaryCardBinding layout; viewType is not consulted.
        return AccountViewHolder(
            SummaryCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
