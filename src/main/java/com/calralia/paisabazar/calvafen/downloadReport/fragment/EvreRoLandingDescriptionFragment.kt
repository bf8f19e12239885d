/*
 * Builds a paid-report landing screen in one of two layouts, chosen by landingState.isLoaded. The
 * free-trial layout embeds a contract fragment and preselects the trial plan. The multi-plan
 * layout hands plan data and this fragment to listener objects that handle selection. The primary
 * button checks the plan name in the fragment's own view model, then asks the shared landingState
 * to fetch with it. A video player is kept on that view model across view rebuilds and paused or
 * released by the lifecycle callbacks. onClick sends taps on five views to web pages, a sample
 * report or bottom sheets.
 */
package com.calralia.paisabazar.calvafen.downloadReport.fragment

import analytics2.BureauAnalytics
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.sync2.AccountSyncer
import app.sso2.ConfigModule as GlssKeyProvider
import app.bundle.InfoBottomSheetBuilder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.pb.core.appWebView.ui.activity.AppWebViewActivity
import com.pb.core.base.fragments.PuckarContractFragment
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.core.sso.models.config.Configuration
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.utils.extensions.setSafeOnClickListener
import com.calralia.paisabazar.R
import app.sso2.ConfigModule
import app.databinding.TabbedPlayerBinding
import security.ApiShieldConfig
import app.credit.observers.BuInfoDialogFragment
import app.ui.base.AnalyticsBaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.premium.ui.EvreRoPlanBottomSheet
import app.premium.ui.EvreRoReportSampleFragment
import app.premium.ui.EvreRoScrollListener
import app.premium.ui.PlanLayoutChangeListener
import app.premium.ui.PlanSelectListener
import app.premium.ui.ReviewBinder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.session.prefs.UserPrefs
import app.advisory.review.CustomerReviewAdapter
import app.analytics.AnalyticsParams
import app.analytics.AnalyticsEvent
import app.bureau.viewmodel.BureauLandingVM
import app.bureau.viewmodel.ChrMultiPlanVM

class EvreRoLandingDescriptionFragment :
    AnalyticsBaseFragment<ChrMultiPlanVM, TabbedPlayerBinding>(ChrMultiPlanVM::class),
    View.OnClickListener {

    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity; isLoaded,
     * evreRo and landingPage read here are the same instance other fragments of that activity use.
     */
    val landingState by sharedViewModel<BureauLandingVM>()
    /**
     * Starts as the multi-plan pay event and is switched to the free-trial name in onViewReady
     * when a free trial exists; the primary button reports under whichever value is current at
     * click time.
     */
    private var analyticsEventName = "CHRMultiPlanPay"
    /**
     * Sent as the click event value in the multi-plan layout; this file assigns it only when the
     * free-trial plan is preassigned.
     */
    var selectedPlanName = ""
    /**
     * Kept so a later onViewReady can cancel the previous auto-scroll loop before starting a new
     * one.
     */
    private var reviewScrollJob: Job? = null

    /**
     * Runs on every view creation and relies on binding being non-null for the whole body; the
     * layout, analytics and default plan all depend on landingState already holding evreRo.
     */
    override fun onViewReady(view: View) {
        binding!!.apply {
            mainCard.setOnClickListener(this@EvreRoLandingDescriptionFragment)
            bannerImage.setOnClickListener(this@EvreRoLandingDescriptionFragment)
            dateText.setOnClickListener(this@EvreRoLandingDescriptionFragment)
            rightIcon.setOnClickListener(this@EvreRoLandingDescriptionFragment)
            leftIcon.setOnClickListener(this@EvreRoLandingDescriptionFragment)
            primaryButton.setSafeOnClickListener {
                // Checks run in order: connection first, then plan selection. fetchEvreRo
                // only runs when both pass.
                if (!androidx.lifecycle.c(requireContext())) {
                    Snackbar.make(binding!!.rootLayout, getString(R.string.no_connection_single_line), Snackbar.LENGTH_SHORT).show()
                } else if (viewModel.planName.isEmpty()) {
                    Snackbar.make(binding!!.rootLayout, getString(R.string.please_select_one_plan), Snackbar.LENGTH_SHORT).show()
                } else {
                    // In the free-trial layout the value is the fixed "TryForFree"; otherwise it
                    // is the currently selected plan label.
                    val eventValue =
                        if (landingState.isLoaded) "TryForFree" else selectedPlanName
                    // FREE TRIAL CTA CLICK EVENT
                    if (landingState.isLoaded)
                        // puckarContractFragment is assigned only in the free-trial branch further
                        // down, which is why the same isLoaded test guards this call; it runs
                        // before the analytics event and the fetch.
                        puckarContractFragment.acceptContract()
                    BureauAnalytics.tracker.trackScreenView(requireContext(),landingState.landingPage ,AnalyticsParams.ownerId, analyticsEventName, "clicked", eventValue)
                    // The plan name passed here is the one checked as non-empty just above, either
                    // preassigned for the free trial or set through the plan listeners.
                    landingState.fetchEvreRo(viewModel.planName)
                }
            }

            val message = "Welcome, " + UserPrefs.getUserName(requireContext())
            val spannableString = SpannableString(message)
            // The bold span starts at index 8, the position of the space after "Welcome,". With a
            // four-letter user name the message is 13 characters long, so indices 8 to 13 are
            // bold: the space and the name.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                8,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            statusText.text = spannableString

            // The listener receives the fragment itself, so scroll handling can reach its views
            // and state.
            scrollContainer.setOnScrollChangeListener(EvreRoScrollListener(this@EvreRoLandingDescriptionFragment))

            if (landingState.isLoaded) {
                // Nothing in this branch runs when chrFreeTrial is null, so the screen keeps the
                // layout's default visibilities and the multi-plan setup is skipped as well.
                landingState.evreRo.chrFreeTrial?.let { freeTrial ->
                    analyticsEventName = "chr_freetrial_newlandingpage"
                    // Arguments for the contract fragment: a fixed contract id, the version id
                    // from AppPrefs and default contract text, shown as a plain message without an
                    // OK button and at full dialog width.
                    val bundle = Bundle()
                    bundle.putString("CONTRACT_ID", "d7885f28-bf4b-4416-bf41-c24ea7e9fbe9")
                    bundle.putString("CONTRACT_VERSION_ID", AppPrefs.contractVersionIdBureauDashboard)
                    bundle.putString("CONTRACT_SCREEN_NAME", "CHR Free Trial")
                    bundle.putBoolean("CONTRACT_WITH_OK", false)
                    bundle.putBoolean("CONTRACT_AS_PLAIN_MSG", true)
                    bundle.putString("CONTRACT_DEFAULT_DATA", ApiShieldConfig.getDefaultContract())
                    bundle.putSerializable("FRAGMENT_MODE", FragmentMode.NORMAL)
                    bundle.putBoolean("WRAP_DIALOG_WIDTH", false)
                    val fragment = PuckarContractFragment()
                    fragment.arguments = bundle
                    // Stored in the lateinit field so the primary button can later call
                    // acceptContract on this same instance.
                    puckarContractFragment = fragment // set global
                    // Uses childFragmentManager so the contract fragment is tied to this
                    // fragment's lifecycle; replace keeps a single instance in the container when
                    // onViewReady runs again.
                    childFragmentManager.beginTransaction()
                        .replace(binding!!.fragmentContainer.id, puckarContractFragment)
                        .commit()
                    binding!!.fragmentContainer.visibility = View.VISIBLE
                    binding!!.countdownText.visibility = View.VISIBLE
                    binding!!.tagContainer.visibility = View.VISIBLE
                    binding!!.primaryButton.text = AppRemoteConfig.chrLandingCtaButtonText

                    leftIcon.visibility = View.VISIBLE
                    countdownText.text = getString(R.string.chr_free_trial_validity, freeTrial.chrFreeTrialValidityInDays)
                    val layoutParams = binding!!.bottomSpacer.layoutParams as ViewGroup.MarginLayoutParams
                    // setMargins takes pixels, so the values are 10 px whatever the screen
                    // density; assigning layoutParams back makes the view apply them.
                    layoutParams.setMargins(10, 10, 10, 10)
                    binding!!.bottomSpacer.layoutParams = layoutParams

                    BureauAnalytics.tracker.trackScreenView(requireContext(),landingState.landingPage ,AnalyticsParams.ownerId, analyticsEventName, "viewed", "TryForFree")
                    binding!!.badgeText.text = getString(R.string.chr_free_trial_bagde_text, freeTrial.totalAmountPostCHRFreeTrial, freeTrial.chrFreeTrialValidityInDays)

                    // Assigning free trial plan by default for creating order
                    landingState.evreRo.paymentPlan.chrFreeTrialPlan?.also {
                        // A null plan name becomes empty, which the primary button then rejects
                        // with the select-plan snackbar.
                        viewModel.planName = it.planName ?: ""
                        selectedPlanName = viewModel.planName
                    }
                }
            } else {
                // Multi-plan view event, sent with an empty value.
                BureauAnalytics.tracker.trackScreenView(requireContext(),landingState.landingPage ,AnalyticsParams.ownerId, "CHRMultiPlan", "viewed", "")
                binding!!.contentLayout.visibility = View.VISIBLE
                binding!!.topSpacer.visibility = View.VISIBLE
                binding!!.bottomSpacer.visibility = View.VISIBLE


                landingState.evreRo.paymentPlan.also {
                    // The same paymentPlan object goes to the view and to PlanSelectListener, so
                    // selection is resolved against the data on display.
                    binding!!.multiPlanView.setData(it)
                    binding!!.multiPlanView.setChrMultiPlanClickListener(
                        PlanSelectListener(this@EvreRoLandingDescriptionFragment, it)
                    )
                    binding!!.multiPlanView.addOnLayoutChangeListener(
                        PlanLayoutChangeListener(this@EvreRoLandingDescriptionFragment)
                    )
                }

            }

            val chipTextList = resources.getStringArray(R.array.credit_health_benefits)
            // Caps the chips at four. Three entries give 3 chips, four give 4, and six give only
            // the first 4.
            val chipTextListSize = if (chipTextList.size > 3) 4 else chipTextList.size
            // Clearing first keeps chips from piling up when the view is set up again.
            chipContainer.removeAllViews()
            for (i in 0 until  chipTextListSize) {
                // Inflated with a null parent, so the chip's root layout params only take effect
                // once addView attaches it.
                var textChipView= LayoutInflater.from(activity).inflate(R.layout.chip_view_chr,null) as LinearLayoutCompat
                textChipView.findViewById<TextView>(R.id.infoTxt)!!.text =
                    chipTextList[i]?.replace("&#8377;", "\u20b9")
                chipContainer.addView(textChipView)
            }
            tagText.text = getText(R.string.chr_tag_text)
            chipContainer.visibility = View.VISIBLE

            val listener = ReviewBinder(
            )
            val customerReviewAdapter = CustomerReviewAdapter(listener)
            binding!!.pager.adapter = customerReviewAdapter
            val testimonials = AppRemoteConfig.getTestimonialsEvreRoReport().testimonials

            customerReviewAdapter.submitList(testimonials)
            // The tab configuration block is empty, so the tabs act only as page indicators for
            // the pager.
            TabLayoutMediator(binding!!.tabLayout, binding!!.pager) { _, _ -> }.attach()

            // Auto-scrolls the reviews every 7 seconds
            var currentItem = 0
            // The index wraps with a modulo by the testimonials size, taken as at least 1. The
            // page is set before the increment, so every 7 s the pager moves to 0, 1, 2 and back
            // to 0 for three reviews.
            reviewScrollJob?.cancel()
            // Launched in the view lifecycle scope, so the loop is cancelled when the view is
            // destroyed even without the explicit cancel above.
            reviewScrollJob = viewLifecycleOwner.lifecycleScope.launch {
                while (true) {
                    delay(7000)
                    // The first move happens after the first 7 s delay and goes to index 0, the
                    // page already shown.
                    binding!!.pager.setCurrentItem(currentItem)
                    currentItem++
                    currentItem %= testimonials.size.coerceAtLeast(1)
                }
            }

        }

    }



    // video player section
    fun setupVideoPlayer() {
        // Shows the video card, builds a new player with two listeners, loads the remotely
        // configured URL and stores the player on the view model before binding it to playerView.
        binding!!.summaryCard.visibility = View.VISIBLE

        val player = SimpleExoPlayer.Builder(requireContext()).build()
        player.addListener(object : Player.Listener {
            // The loading bar is visible only while buffering; ready, idle and ended all hide it.
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_BUFFERING -> {
                        // Show buffering indicator
                        binding!!.loadingBar.visibility = View.VISIBLE
                    }
                    Player.STATE_READY -> {
                        // video loaded
                        binding!!.loadingBar.visibility = View.GONE
                    }
                    else -> {
                        binding!!.loadingBar.visibility = View.GONE
                    }
                }
            }
        })

        // Sends play and pause analytics. The pause event carries either the 30-second bucket
        // where playback stopped or "Complete" when the video ends.
        player.analyticsCollector.addListener(object : AnalyticsListener {
            override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
                if (state == Player.STATE_ENDED) {
                    val timeToSend = "Complete"
                    BureauAnalytics.tracker.trackScreenView(requireContext(), landingState.landingPage, AnalyticsParams.ownerId, "chrVideoPause", "clicked", timeToSend)
                }
            }

            override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
                // Reads isPlaying from viewModel.player instead of the callback's own isPlaying
                // argument.
                if (viewModel.player?.isPlaying == true){
                    BureauAnalytics.tracker.trackScreenView(requireContext(), landingState.landingPage, AnalyticsParams.ownerId, "chrVideoPlay", "clicked", "")
                }else{
                    // The Long position is integer-divided into seconds, then floored to a
                    // multiple of 30. For 75,400 ms: 75 s, 75 / 30.0 = 2.5, floor 2, giving 60.0.
                    // nextPosition is 90.0, so the label is "60.0 - 90.0 sec".
                    val currentPosition = kotlin.math.floor((viewModel.player?.currentPosition ?: 0L) / 1000 / 30.0) * 30.0
                    val nextPosition = currentPosition + 30
                    val timeToSend = "$currentPosition - $nextPosition sec"
                    BureauAnalytics.tracker.trackScreenView(requireContext(), landingState.landingPage, AnalyticsParams.ownerId, "chrVideoPause", "clicked", if (timeToSend.isEmpty()) "" else timeToSend)
                }
            }
        })

        val url = AppRemoteConfig.getAppConfig().chrLandingPageVideoUrl
        val mediaItem: MediaItem = MediaItem.Builder().setUri(url).build()
        player.setMediaItems(listOf(mediaItem))
        player.prepare()
        // Kept on the view model so the null checks in onResume and onStart see it across view
        // recreation.
        viewModel.player = player
        binding!!.playerView.player = viewModel.player
    }

    override fun getScreenName(): String = landingState.landingPage

    /**
     * Assigned only in the free-trial branch of onViewReady; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var puckarContractFragment: PuckarContractFragment
    /**
     * The when matches the tapped view by equality against the binding's views; any other view
     * falls through with no action.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding!!.mainCard -> {
                val context = requireContext()
                // A hard cast: if the token is null or not a Configuration, this throws
                // ClassCastException before any page opens.
                val configuration = AccountSyncer.getInstance().token as Configuration
                // The FAQ URL gets two query parameters: a glssKey token built from the context
                // and configuration, and the configuration's siteId.
                val url = Uri.parse("https://creditreport.finance-portal.example/bureau/faq").buildUpon()
                    .appendQueryParameter("glssKey", GlssKeyProvider.createToken(requireContext(), configuration))
                    .appendQueryParameter("siteId", configuration.siteId).build().toString()
                val bundle = Bundle()
                bundle.putString("URL", url)
                context.startActivity(Intent(context, AppWebViewActivity::class.java).putExtras(bundle))

            }
            binding!!.dateText -> {
                val context = requireContext()
                val bundle = Bundle()
                bundle.putString("URL", "https://www.finance-portal.example/credit-health-report-services/terms-of-service")
                // Opens the terms page in the in-app web view through the same "URL" extra as the
                // FAQ branch.
                context.startActivity(Intent(context, AppWebViewActivity::class.java).putExtras(bundle))
            }
            binding!!.bannerImage -> {
                val bundle = Bundle()
                bundle.putString("TITLE", "Sample Credit Health Report")
                bundle.putSerializable("FRAGMENT_MODE", FragmentMode.NORMAL)
                bundle.putBoolean("WRAP_DIALOG_WIDTH", false)
                val fragment: Fragment = EvreRoReportSampleFragment()
                fragment.arguments = bundle
                // Added on top of R.id.fragment_container in the parent manager and pushed to the
                // back stack under "ImagePager", so Back removes the sample and shows this screen
                // again.
                parentFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .addToBackStack("ImagePager")
                    .commit()
            }
            binding!!.rightIcon -> {
                val bottomSheetFragment = EvreRoPlanBottomSheet()
                // Casts the host to AppCompatActivity to reach its supportFragmentManager; the
                // cast throws if the host is another activity type.
                bottomSheetFragment.show(((activity as AppCompatActivity)).supportFragmentManager, "CreditExpertSession")
            }
            binding!!.leftIcon -> {
                // Acts only when free-trial data exists; leftIcon is made visible only in the
                // free-trial layout.
                landingState.evreRo.chrFreeTrial?.also { freeTrial ->
                    // STATEMENT TEXT BELOW CTA CLICK EVENT
                    BureauAnalytics.tracker.trackScreenView(requireContext(),landingState.landingPage, AnalyticsParams.ownerId, "chr_freetrial_newlandingpage", "clicked", "Statement_below_CTA")

                    val highlights = arrayOf(
                        getString(R.string.chr_free_trial_a1, freeTrial.chrFreeTrialValidityInDays),
                        getString(R.string.chr_free_trial_a2, freeTrial.chrFreeTrialValidityInDays))
                    val helpWithEvreRoBottomSheet = InfoBottomSheetBuilder()
                        .setTitleText(getString(R.string.chr_free_trial_main, freeTrial.chrFreeTrialValidityInDays))
                        .setSubtitleText(getString(R.string.chr_free_trial_plan_more_info_subtitle))
                        .setHighlights(highlights)
                        .setSatisfiedCustomerVisibility(false)
                        .setActionButtonText(getString(R.string.okay_got_it))
                        .setMode(FragmentMode.BOTTOM_SHEET)
                        .build()
                    activity?.supportFragmentManager?.let {
                        // Container id 0 adds the bottom sheet with no parent view.
                        // commitAllowingStateLoss keeps the commit from throwing if the activity
                        // state is already saved.
                        it.beginTransaction().add(0,helpWithEvreRoBottomSheet, BuInfoDialogFragment::class.java.simpleName).commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Releases the player and clears the reference, so a later onResume on a new instance will
        // build a fresh one.
        super.onDestroy()
        // Release ExoPlayer
        viewModel.player?.release()
        viewModel.player = null
    }

    override fun onPause() {
        super.onPause()
        // Pause ExoPlayer when the fragment is in the background
        viewModel.player?.playWhenReady = false // to pause
    }

    override fun onResume() {
        super.onResume()
        // Build the player when none exists yet
        if (viewModel.player == null) setupVideoPlayer()
    }

    override fun onStart() {
        super.onStart()
        // If viewModel.player is non-null, setupVideoPlayer builds a new player and stores it on
        // the view model in place of the old one. If it is null, playerView is given that null
        // value.
        if(viewModel.player!= null){
            setupVideoPlayer()
        } else {
            binding!!.playerView.player = viewModel.player
        }
    }

    override fun onStop() {
        // Releases the player held by the view model; unlike onDestroy, the reference itself is
        // not cleared here.
        super.onStop()
        // Release ExoPlayer
        viewModel.player?.release()
        viewModel.player?.release()
    }

    /**
     * Inflates without attaching to group, returning the binding whose root becomes the fragment's
     * view.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding =
        TabbedPlayerBinding.inflate(inflater, group, false)

    /**
     * Returns no event object; this screen sends its analytics directly through
     * BureauAnalytics.tracker.
     */
    override fun getAnalyticsEvent(): AnalyticsEvent? = null

}
