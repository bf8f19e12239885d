/*
 * Shows the home screen's carousel of banners in a RecyclerView, picking a different layout for
 * each banner according to its bannerType. getItemViewType reads bannerType, and
 * onCreateViewHolder turns that number into a view holder tied to one data-binding layout.
 * onBindViewHolder then picks its branch from the holder's class and fills that layout from the
 * HomePagerBannerItem at that position. Every branch hands the shared BannerClickHandler to its
 * binding. New data arrives through replaceList, which hands the list to ListAdapter; ListAdapter
 * diffs it with PagerBannerDiffCallback before the holders are rebound.
 */
package com.pb.module.home.view.adapter

import app.home.adapter.HomeViewClickListener
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pb.core.utils.dipToPxInt
import com.pb.core.utils.show
import com.pb.module.bureau.BureauUtils
import com.pb.module.home.view.model.HomePagerBannerItem
import com.pb.paysense.R
import app.databinding.BannerCardBaseBinding
import app.databinding.BannerCardBinding2
import app.databinding.BannerCardBinding3
import app.databinding.BannerGroupBinding
import app.databinding.BannerItemBinding
import app.databinding.BannerItemBinding3
import app.databinding.BannerItemBinding4
import app.databinding.BannerItemBinding5
import app.databinding.BannerSmallBinding
import app.databinding.HomePagerBannerBinding
import app.databinding.HomePagerBannerBinding2
import app.databinding.HomePagerCardBinding
import app.databinding.HomePagerDetailBinding
import app.databinding.HomePagerImageBinding
import util.DateUtils
import app.home.adapter.BannerClickHandler
import app.home.adapter.PagerBannerDiffCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.view.ViewCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * The adapter's context supplies string resources for the credit-score branch and is passed to
 * BureauUtils. clickListener is the one handler that every layout's binding receives.
 */
class HomeBannerAdapter(
    @JvmField val context: Context,
    val clickListener: BannerClickHandler,
) : ListAdapter<HomePagerBannerItem, RecyclerView.ViewHolder>(PagerBannerDiffCallback()) {

    /**
     * In the shown code only replaceList uses this scope, and it moves straight to the main
     * dispatcher before touching the adapter.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Trims the input and maps two benefit labels to short forms, matched whole and without regard
     * to case. It then turns the rupee HTML entity into the symbol, so " airport lounge " becomes
     * "Lounge" and "&#8377;500" becomes "₹500".
     */
    fun normalizeText(str: String): String {
        // Passing true ignores case, so "GOLF BENEFIT" also becomes "Golf". Near matches such as
        // "Golf benefits" fail the whole-string test and come back only trimmed.
        var result = if (str.trim().equals("Airport lounge", true)) {
            "Lounge"
        } else if (str.trim().equals("Golf benefit", true)) {
            "Golf"
        } else {
            str.trim()
        }
        // replace swaps every occurrence of the entity, not just the first, and it runs after the
        // label mapping in all three branches.
        result = result.replace("&#8377;", "₹")
        return result
    }

    /**
     * Each holder only keeps its binding. onBindViewHolder uses the holder's class, not the view
     * type, to choose how to bind, so every class here must match the number that
     * onCreateViewHolder pairs with it.
     */
    inner class BannerViewHolder(val binding: BannerItemBinding3) : RecyclerView.ViewHolder(binding.root)
    inner class TncViewHolder(val binding: HomePagerImageBinding) : RecyclerView.ViewHolder(binding.root)
    inner class PlainViewHolder(val binding: BannerCardBaseBinding) : RecyclerView.ViewHolder(binding.root)
    inner class BasicViewHolder(val binding: BannerItemBinding5) : RecyclerView.ViewHolder(binding.root)
    inner class GoldLoanViewHolder(val binding: BannerCardBinding2) : RecyclerView.ViewHolder(binding.root)
    inner class ProductViewHolder(val binding: BannerItemBinding) : RecyclerView.ViewHolder(binding.root)
    inner class ProductCardViewHolder(val binding: BannerItemBinding4) : RecyclerView.ViewHolder(binding.root)
    inner class FixedDepositViewHolder(val binding: BannerCardBinding3) : RecyclerView.ViewHolder(binding.root)
    inner class InfoViewHolder(val binding: BannerGroupBinding) : RecyclerView.ViewHolder(binding.root)
    inner class LifetimeCreditViewHolder(val binding: BannerSmallBinding) : RecyclerView.ViewHolder(binding.root)
    inner class CreditScoreViewHolder(val binding: HomePagerDetailBinding) : RecyclerView.ViewHolder(binding.root)
    inner class ClickableViewHolder(val binding: HomePagerBannerBinding) : RecyclerView.ViewHolder(binding.root)
    inner class PromoViewHolder(val binding: HomePagerBannerBinding2) : RecyclerView.ViewHolder(binding.root)
    inner class CashbackViewHolder(val binding: HomePagerCardBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This returns the size of the list that ListAdapter last committed, so it can lag behind a
     * list just passed to replaceList until the diff has been applied.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * The bannerType values 0–4, 6 and 8–15 each map to one layout. The holder built here decides
     * which onBindViewHolder branch will run for that item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = BannerItemBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
                BannerViewHolder(binding)
            }
            1 -> {
                val binding = HomePagerDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CreditScoreViewHolder(binding)
            }
            2 -> {
                val binding = BannerSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LifetimeCreditViewHolder(binding)
            }
            3 -> {
                val binding = BannerGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                InfoViewHolder(binding)
            }
            4 -> {
                val binding = BannerItemBinding5.inflate(LayoutInflater.from(parent.context), parent, false)
                BasicViewHolder(binding)
            }
            6 -> {
                val binding = BannerCardBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PlainViewHolder(binding)
            }
            8 -> {
                val binding = HomePagerImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TncViewHolder(binding)
            }
            9 -> {
                val binding = BannerCardBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
                FixedDepositViewHolder(binding)
            }
            10 -> {
                val binding = BannerCardBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                GoldLoanViewHolder(binding)
            }
            11 -> {
                val binding = BannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProductViewHolder(binding)
            }
            12 -> {
                val binding = BannerItemBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
                ProductCardViewHolder(binding)
            }
            13 -> {
                val binding = HomePagerBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ClickableViewHolder(binding)
            }
            14 -> {
                val binding = HomePagerCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CashbackViewHolder(binding)
            }
            15 -> {
                val binding = HomePagerBannerBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                PromoViewHolder(binding)
            }
            else -> {
                // Any bannerType not listed, including 5 and 7, reaches this branch and throws
                // while the view is being created.
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }

    /**
     * Branches that rely only on data binding set the item and listener and let the layout's
     * expressions do the rest. Other branches also set text, images or visibility by hand.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is InfoViewHolder -> {
                val item = getItem(position)
                holder.binding.item = item
                holder.binding.listener = clickListener
                // executePendingBindings applies the binding expressions straight away, inside
                // this bind pass. Without it they would run on the next frame, and the view could
                // be measured with the previous item's data.
                holder.binding.executePendingBindings()
            }
            is LifetimeCreditViewHolder -> {
                val item = getItem(position)
                // The span from 4 up to but not including 17 covers "Lifetime Free": "Lifetime"
                // sits at indices 4–11, a space at 12 and "Free" at 13–16.
                val spanText = SpannableString("Get Lifetime Free Credit \nScore & Report")
                spanText.setSpan(ForegroundColorSpan(Color.parseColor("#D90368")), 4, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.binding.titleView.text = spanText
                holder.binding.item = item
                holder.binding.listener = clickListener
                holder.binding.executePendingBindings()
            }
            is BasicViewHolder -> {
                val item = getItem(position)
                holder.binding.item = item
                holder.binding.listener = clickListener
                holder.binding.executePendingBindings()
            }
            is ClickableViewHolder -> {
                val item = getItem(position)
                holder.binding.bannerItem = item
                holder.binding.clickListener = clickListener
                // Setting a listener, even an empty one, makes buttonText clickable, so its taps
                // are consumed here and do not pass to the parent view.
                holder.binding.buttonText.setOnClickListener {
                }
                holder.binding.executePendingBindings()
            }
            is PromoViewHolder -> {
                val item = getItem(position)
                holder.binding.item = item
                holder.binding.clickListener = clickListener
                holder.binding.executePendingBindings()
            }
            is CreditScoreViewHolder -> {
                val item = getItem(position)
                // The score stays 0 when the report has no score value, and that sends it to the
                // low-score display below.
                var score = 0
                holder.binding.item = item
                holder.binding.listener = clickListener
                holder.binding.root.findViewById<TextView>(R.id.title)!!.text = item.title
                holder.binding.root.findViewById<TextView>(R.id.cta)!!.text = item.btnText
                // The bureau provider logo is loaded from item.icon's URL into the
                // iv_bureau_provider view.
                holder.binding.root.findViewById<ImageView>(R.id.iv_bureau_provider)!!.let { com.bumptech.glide.Glide.with(it).load(item.icon?.imageUrl).into(it) }
                // If any link from bureauDetail down to current is null, the whole block is
                // skipped and only the title, CTA and logo are set.
                item.bureauDetail?.response?.creditReportInformation?.score?.current?.let {
                    if (it.score != null) {
                        score = it.score!!.toInt()
                    }
                    // Missing band or date strings become empty strings. An empty band matches
                    // none of the resource comparisons and falls to the default meter image.
                    val scoreBand = it.scoreBand ?: ""
                    val lastUpdated = it.lastUpdated ?: ""
                    val root = holder.binding.root
                    // This let only runs when the safe-call chain through bureauDetail succeeded,
                    // so bureauDetail cannot be null at this point.
                    val creditReportInformation = item.bureauDetail!!.response?.creditReportInformation

                    // Meter image follows the score band
                    val meterImage = root.findViewById<ImageView>(2131363089)!!
                    meterImage.setImageResource(
                        when {
                            // The band from the report is compared, ignoring case, against string
                            // resources. So the match depends on what those resources hold for the
                            // current configuration, and the first branch that matches wins.
                            scoreBand.equals(context.getString(2131887222), true) -> 2131232832
                            scoreBand.equals(context.getString(2131887469), true)
                                    || scoreBand.equals(context.getString(2131887347), true) -> 2131232829
                            scoreBand.equals(context.getString(2131888204), true) -> 2131232827
                            else -> 2131232827
                        }
                    )
                    val scoreBandView = root.findViewById<TextView>(2131364400)!!
                    scoreBandView.text = scoreBand
                    // The band label's colour is taken from BureauUtils.getScoreColor for this
                    // band string.
                    scoreBandView.setTextColor(BureauUtils.getScoreColor(context, scoreBand))
                    val scoreView = root.findViewById<TextView>(2131364393)!!
                    // A score of 0 (missing) or 15 shows the string resource at 12sp. A score of
                    // 750 shows "750" at 20sp.
                    if (score <= 19) {
                        scoreView.text = context.getString(2131887953)
                        scoreView.textSize = 12.0f
                    } else {
                        scoreView.text = score.toString()
                        scoreView.textSize = 20.0f
                    }
                    creditReportInformation?.score?.let { creditScore ->
                        BureauUtils.bindScoreImpact(context, root, creditScore)
                    }
                    // The input pattern expects day-month-year with dashes. In standard
                    // date-pattern syntax the doubled quote in the output pattern is a literal
                    // apostrophe, giving the short month name, an apostrophe and a two-digit year.
                    val lastUpdatedText = DateUtils.formatDate(lastUpdated, "dd-MM-yyyy", "MMM ''yy")
                    (holder.binding.root.findViewById<View>(2131364346) as TextView).text = lastUpdatedText
                }
                holder.binding.executePendingBindings()
                // Text and text size were changed directly on the views above, so the item view is
                // asked to measure and lay out again.
                holder.itemView.requestLayout()
            }
            is FixedDepositViewHolder -> {
                val item = getItem(position)
                holder.binding.item = item
                holder.binding.listener = clickListener
                // The legacy one-argument fromHtml turns the font tags into colour spans, so the
                // two phrases show in different colours within one TextView.
                holder.binding.titleView.text = Html.fromHtml("<font color=#057366>Let’s start investing with</font> <font color=#FFF77F>Fixed Deposit</font>")
                holder.binding.executePendingBindings()
            }
            is PlainViewHolder -> {
                val item = getItem(position)
                // This layout's variables are set through generated setter methods, not property
                // syntax; the effect is the same.
                holder.binding.setBannerItem(item)
                holder.binding.setBannerCallback(clickListener)
                holder.binding.executePendingBindings()
            }
            is BannerViewHolder -> {
                val item = getItem(position)
                holder.binding.banner = item
                holder.binding.setListener(clickListener)
                holder.binding.executePendingBindings()
            }
            is GoldLoanViewHolder -> {
                val item = getItem(position)
                holder.binding.item = item
                holder.binding.clickListener = clickListener
                // The three font tags colour the sentence in three parts, with only "Gold Loan" in
                // the second colour.
                holder.binding.titleView.text = Html.fromHtml("<font color=#1E1815>Instant</font> <font color=#FDBA0F>Gold Loan</font> <font color=#1E1815>with minimum documentation</font>")
                holder.binding.executePendingBindings()
            }
            is ProductViewHolder -> {
                val item = getItem(position)
                holder.binding.item = item
                holder.binding.caption.text = item.title
                holder.binding.label.text = item.product
                // The button text is taken only when there is at least one carousel action. It
                // comes from the first action's payload, and a null payload or text gives an empty
                // label.
                if (!item.subProductModel?.action?.carouselAction.isNullOrEmpty()) {
                    holder.binding.button.text = item.subProductModel?.action?.carouselAction!![0]?.payload?.text ?: ""
                }

                // The product name is compared ignoring case. Personal loans and any unmatched
                // product, for example "Car Loan", get the same pl_icon drawable.
                holder.binding.thumbnail.setImageResource(
                    if (item.product.equals(
                            "Credit Card",
                            true
                        )
                    ) {
                        com.pb.paysense.R.drawable.cc_icon
                    } else if (item.product.equals(
                            "Personal Loan",
                            true
                        )
                    ) {
                        com.pb.paysense.R.drawable.pl_icon
                    } else if (item.product.equals(
                            "Home Loan",
                            true
                        )
                    ) {
                        com.pb.paysense.R.drawable.hl_icon
                    } else {
                        com.pb.paysense.R.drawable.pl_icon
                    }
                )

                // The product's own icon goes into icon, while thumbnail above holds the bundled
                // drawable chosen from the product name.
                com.bumptech.glide.Glide.with(holder.binding.icon).load(item.icon?.imageUrl).into(holder.binding.icon)

                val features = item.subProductModel?.features
                val shortDesc = features?.shortDescriptionApp

                // The short description list is positional: index 0 is the title, 1 the subtitle
                // and 2 the price. getOrNull leaves a missing entry as null text instead of
                // throwing.
                if (!shortDesc.isNullOrEmpty()) {
                    val title = shortDesc.getOrNull(0)
                    holder.binding.title.text = title?.replace("&#8377;", "₹")
                    val subtitle = shortDesc.getOrNull(1)
                    holder.binding.subtitle.text = subtitle?.replace("&#8377;", "₹")
                    val price = shortDesc.getOrNull(2)

                    val heroTagTitle = features?.heroTagTitle
                    // A hero tag takes priority over the price. The tag container is shown with
                    // its HTML title and badge image, and the price view is hidden.
                    if (!heroTagTitle.isNullOrEmpty()) {
                        holder.binding.container.visibility = View.VISIBLE
                        holder.binding.price.visibility = View.GONE
                        val htmlTitle = Html.fromHtml(heroTagTitle, Html.FROM_HTML_MODE_LEGACY)
                        holder.binding.rating.text = htmlTitle
                        com.bumptech.glide.Glide.with(holder.binding.badge).load(features?.heroTagIcon).into(holder.binding.badge)
                    } else {
                        // With no hero tag, the price shows only if the third entry is present and
                        // non-empty; otherwise both the container and the price are hidden.
                        if (!price.isNullOrEmpty()) {
                            holder.binding.container.visibility = View.GONE
                            holder.binding.price.visibility = View.VISIBLE
                            holder.binding.price.text = price.replace("&#8377;", "₹")
                        } else {
                            holder.binding.container.visibility = View.GONE
                            holder.binding.price.visibility = View.GONE
                        }
                    }
                } else {
                    val bannersubtitle = item.subtitle1
                    if (bannersubtitle != null) {
                        // A subtitle such as "Zero fee^^Cashback^^&#8377;500" is split on "^^".
                        // One without "^^", such as "Zero fee,Cashback", is split on commas
                        // instead, so commas inside a "^^" list stay in place.
                        val parts = if (bannersubtitle.contains("^^")) {
                            bannersubtitle.split("^^")
                        } else {
                            bannersubtitle.split(",")
                        }
                        // split always returns at least one element, so the title is set whenever
                        // subtitle1 is non-null. The later parts fill only the views they reach.
                        if (parts.size > 0) holder.binding.title.text = parts[0].replace("&#8377;", "₹")
                        if (parts.size > 1) holder.binding.subtitle.text = parts[1].replace("&#8377;", "₹")
                        if (parts.size > 2) holder.binding.price.text = parts[2].replace("&#8377;", "₹")
                    }
                }

                // This listener is set after the manual view updates and takes effect in the
                // executePendingBindings call that follows.
                holder.binding.listener = clickListener
                holder.binding.executePendingBindings()
            }
            is ProductCardViewHolder -> {
                val item = getItem(position)
                holder.binding.banner = item
                holder.binding.setListener(clickListener)
                holder.binding.ratingText.text = item.title
                holder.binding.titleText.text = item.product

                // This follows the same first-carousel-action rule as the product layout, with an
                // empty label when the payload text is missing.
                if (!item.subProductModel?.action?.carouselAction.isNullOrEmpty())
                    holder.binding.actionButton.text = item.subProductModel?.action?.carouselAction!![0]?.payload?.text ?: ""
                holder.binding.trailIcon.setImageResource(
                    if (item.product.equals("Credit Card", true)) {
                        com.pb.paysense.R.drawable.cc_icon
                    } else if (item.product.equals("Personal Loan", true)) {
                        com.pb.paysense.R.drawable.pl_icon
                    } else if (item.product.equals("Home Loan", true)) {
                        com.pb.paysense.R.drawable.hl_icon
                    } else {
                        com.pb.paysense.R.drawable.pl_icon
                    }
                )
                com.bumptech.glide.Glide.with(holder.binding.leadIcon).load(item.icon?.imageUrl).into(holder.binding.leadIcon)

                // Check for the features' short descriptions
                val features = item.subProductModel?.features
                // In this layout the short description list fills different views than in the
                // product layout: index 0 goes to subtitleText, 1 to priceText and 2 to
                // oldPriceText. get(0) cannot fail here because the list was just checked to be
                // non-empty.
                if (!features?.shortDescriptionApp.isNullOrEmpty()) {
                    holder.binding.subtitleText.text = features?.shortDescriptionApp?.get(0)?.replace("&#8377;", "₹")
                    holder.binding.priceText.text = features?.shortDescriptionApp?.getOrNull(1)?.replace("&#8377;", "₹")
                    val oldPrice = features?.shortDescriptionApp?.getOrNull(2)

                    val heroTitle = features?.heroTagTitle
                    // When there is a hero tag, the container with the review text and image is
                    // shown and the old price is hidden. When there is none, the old price shows
                    // only if the third entry is non-empty.
                    if (!heroTitle.isNullOrEmpty()) {
                        holder.binding.container.visibility = View.VISIBLE
                        holder.binding.oldPriceText.visibility = View.GONE
                        holder.binding.reviewText.text = Html.fromHtml(heroTitle, Html.FROM_HTML_MODE_LEGACY)
                        com.bumptech.glide.Glide.with(holder.binding.image).load(features?.heroTagIcon).into(holder.binding.image)
                    } else if (!oldPrice.isNullOrEmpty()) {
                        holder.binding.container.visibility = View.GONE
                        holder.binding.oldPriceText.visibility = View.VISIBLE
                        holder.binding.oldPriceText.text = oldPrice.replace("&#8377;", "₹")
                    } else {
                        holder.binding.container.visibility = View.GONE
                        holder.binding.oldPriceText.visibility = View.GONE
                    }
                } else {
                    //fallback when shortDescription is not present
                    item.subtitle1?.let { subtitle ->
                        val parts = if (subtitle.contains("^^")) {
                            subtitle.split("^^")
                        } else {
                            subtitle.split(",")
                        }
                        // Unlike the product layout, each fallback part goes through
                        // normalizeText. So " Airport lounge,Golf benefit" fills the subtitle with
                        // "Lounge" and the price with "Golf".
                        if (parts.isNotEmpty()) {
                            holder.binding.subtitleText.text = normalizeText(parts[0])
                        }
                        if (parts.size > 1) {
                            holder.binding.priceText.text = normalizeText(parts[1])
                        }
                        if (parts.size > 2) {
                            holder.binding.oldPriceText.text = normalizeText(parts[2])
                        }
                    }
                }

                // The badge is hidden first on every bind, so a recycled holder does not keep the
                // offer badge from a previous item. It is shown again only for an active
                // cardivalOffer.
                holder.binding.badgeText.visibility = View.GONE
                item.subProductModel?.cardivalOffer?.takeIf { it.active }?.let { offer ->
                    holder.binding.badgeText.text = offer.description
                    // Only the top-left and bottom-right corners get the 6dp size, converted to
                    // pixels. The other two corners keep the builder's defaults.
                    val builder = ShapeAppearanceModel.builder()
                    builder.setTopLeftCornerSize(6.dipToPxInt().toFloat())
                    builder.setBottomRightCornerSize(6.dipToPxInt().toFloat())
                    val tintBg = builder.build()
                    val tintDrawable = MaterialShapeDrawable(tintBg)
                    ViewCompat.setBackground(holder.binding.badgeText, tintDrawable)
                    holder.binding.badgeText.visibility = View.VISIBLE
                }

                holder.binding.executePendingBindings()
            }

            is CashbackViewHolder -> {
                val item = getItem(position)
                holder.binding.item = item
                holder.binding.listener = clickListener
                // The underline flag is ORed into the existing paint flags, so other flags already
                // set on the caption are kept.
                holder.binding.caption.setPaintFlags(holder.binding.caption.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
                holder.binding.caption.setOnClickListener {
                }
                val text = "Get Assured Cashback, upto 100%* of your personal loan"
                val spanText = SpannableString(text)
                // The span from 0 up to but not including 21 covers "Get Assured Cashback,"
                // including the comma at index 20.
                spanText.setSpan(ForegroundColorSpan(Color.parseColor("#D90368")), 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.binding.label.text = spanText
                holder.binding.executePendingBindings()
            }

            is TncViewHolder -> {
                val item = getItem(position)
                holder.binding.setBannerItem(item)
                // This layout's image comes from the item's background URL, not from its icon.
                com.bumptech.glide.Glide.with(holder.binding.imageView).load(item.background?.imageUrl).into(holder.binding.imageView)
                holder.binding.clickListener = clickListener

                val tncConfig = item.tncConfig

                if (tncConfig != null) {
                    // The subtitle view is made visible only when the item has a tncConfig. Its
                    // title and colour change only when the matching config values are non-empty.
                    holder.binding.subtitleText.show()

                    if (!tncConfig.title.isNullOrEmpty()) {
                        holder.binding.subtitleText.text = tncConfig.title
                    }

                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // read. The catch drops that error, so the text keeps its previous colour.
                    if (!tncConfig.color.isNullOrEmpty()) {
                        try {
                            holder.binding.subtitleText.setTextColor(Color.parseColor(tncConfig.color))
                        } catch (e: IllegalArgumentException) {
                        }
                    }

                    // The click handler is attached only when a URL is present, and it opens the
                    // terms page in the app's web view.
                    if (!tncConfig.url.isNullOrEmpty()) {
                        holder.binding.subtitleText.setOnClickListener(HomeViewClickListener(this, tncConfig, 0))
                    }
                }

                holder.binding.executePendingBindings()
            }
        }
    }

    /**
     * The item's bannerType is the view type that onCreateViewHolder switches on, so it must be
     * one of the numbers listed there.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).bannerType
    }

    /**
     * ListAdapter ignores a list that is the same instance it already holds. If a caller changes
     * this ArrayList in place and passes it again, no diff runs and nothing is rebound.
     */
    fun replaceList(list: ArrayList<HomePagerBannerItem>) {
        scope.launch {
            // submitList must be called on the main thread, so the call is moved there.
            // ListAdapter then runs the diff in the background and applies it on the main thread.
            withContext(Dispatchers.Main) {
                submitList(list)
            }
        }
    }
}
