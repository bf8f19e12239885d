/*
 * Runs a three-page onboarding carousel in which a circular progress bar fills over time and moves
 * the pager forward by itself. Each page selection goes through OnBoardingPageCallback, which
 * resets the bar to that page's starting share, cancels any running fill job and launches
 * callAutoScroll on an IO coroutine. That coroutine switches to the main thread for every UI
 * change and stops advancing while isPaused is set. At a progress of 99, the paging controls are
 * swapped for the get-started button with circular reveals. Returning to an earlier page swaps
 * them back.
 */
package com.melveTix.modules.appOnboarding.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.pb.core.utils.setVisibilityAnimated
import com.pb.core.utils.show
import com.melveTix.modules.base.ui.activity.AppBaseActivity
import app.databinding.TouchableHomeBinding
import app.analytics.AnalyticsEvent
import events.UiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.listeners.OnboardingTouchListener
import login.pager.LoginPagerAdapter
import viewmodels2.PreLoginTutorialVM

class AppOnBoardingModuleActivity : AppBaseActivity<PreLoginTutorialVM, TouchableHomeBinding>(
    PreLoginTutorialVM::class
) {

    companion object {
        private const val START_INDEX = 0
    }

    /**
     * The one fill coroutine currently driving the progress bar; it is replaced on every page
     * selection.
     */
    private var job: Job? = null

    // While set, the auto-scroll loop waits instead of advancing.
    var isPaused = false
    /**
     * Three pages of 33 add up to 99, which callAutoScroll treats as completion.
     */
    private val progressPerPage = 33

    override fun createBinding(): TouchableHomeBinding = TouchableHomeBinding.inflate(layoutInflater)

    override fun onBindingReady() {
        val adapter = LoginPagerAdapter(this)
        binding!!.viewPager.adapter = adapter
        binding!!.viewPager.offscreenPageLimit = 3
        binding!!.viewPager.registerOnPageChangeCallback(OnBoardingPageCallback(this))

        TabLayoutMediator(
            binding!!.tabDots,
            binding!!.viewPager
        ) { _, _ -> }.attach()

        binding!!.root.setMotionEventListener(OnboardingTouchListener(this))

        binding!!.nextButton.setOnClickListener {
            // Moving the pager triggers onPageSelected, which restarts the fill from the new
            // page's share.
            binding!!.viewPager.setCurrentItem(binding!!.viewPager.currentItem + 1, true)
        }

        binding!!.getStarted.setOnClickListener {
            finish()
        }

        binding!!.skip.setOnClickListener {
            finish()
        }
    }

    /**
     * Advances the progress ring step by step up to [end], moving to the next page whenever
     * a page's share is filled. Once the last page is complete, the paging controls are
     * replaced by the get-started button.
     */
    private suspend fun callAutoScroll(end: Int) {
        var endValue = end
        var startValue = binding!!.circularProgressBar.progress
        // Spreads about three seconds over the remaining steps. For example, on page 0 the range
        // is 0 to 33, giving 3000 / 33 = 90 ms per step.
        val delayTime = (3000 / (endValue - startValue)).toLong()
        while (startValue <= endValue) {
            // While paused, the loop keeps spinning without touching progress or the pager.
            if (isPaused) continue
            withContext(Dispatchers.Main) {
                binding!!.circularProgressBar.setProgressCompat(startValue++, true)
                // Once the bar reaches the page's share, the pager advances and endValue is
                // recomputed from the new current item. For example, reaching 33 on page 0 moves
                // to page 1 and sets endValue to 66.
                if (startValue == endValue) {
                    binding!!.viewPager.setCurrentItem(binding!!.viewPager.currentItem + 1, true)
                    endValue = (binding!!.viewPager.currentItem + 1) * progressPerPage
                } else {
                    delay(delayTime)
                }
            }
            // On the last page the target is 99, so reaching it swaps in the finished state and
            // ends the loop.
            if (startValue == 99) {
                withContext(Dispatchers.Main) {
                    binding!!.getStarted.showWithReveal()
                    binding!!.circularProgressBar.hideWithReveal()
                    binding!!.nextButton.hideWithReveal()
                    binding!!.arrow.hideWithReveal()
                    binding!!.skip.setVisibilityAnimated(View.INVISIBLE, false)
                }
                return
            }
        }
    }

    /**
     * Shrinks a circle centered on the view from the half-diagonal radius to zero, and only sets
     * the view to GONE once the animation ends.
     */
    private fun View.hideWithReveal() {
        val centerX = width / 2
        val centerY = height / 2
        val animator: Animator = ViewAnimationUtils.createCircularReveal(
            this,
            centerX,
            centerY,
            Math.hypot(centerX.toDouble(), centerY.toDouble()).toFloat(),
            0f
        )
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }
        })
        animator.start()
    }

    /**
     * The inverse of hideWithReveal: the circle grows from zero to the half-diagonal. The view is
     * made visible first so the reveal is drawn.
     */
    private fun View.showWithReveal() {
        val centerX = width / 2
        val centerY = height / 2
        val animator: Animator = ViewAnimationUtils.createCircularReveal(
            this,
            centerX,
            centerY,
            0f,
            Math.hypot(centerX.toDouble(), centerY.toDouble()).toFloat()
        )
        visibility = View.VISIBLE
        animator.start()
    }

    override fun getScreenName(): String = "appOnBoarding"

    override fun getAnalyticsEvent(): AnalyticsEvent? = null

    override fun handleCommand(command: UiEvent) {
        super.handleCommand(command)
    }

    private class OnBoardingPageCallback(private val activity: AppOnBoardingModuleActivity) : ViewPager2.OnPageChangeCallback() {
        /**
         * This callback method is triggered when a new page is selected in the ViewPager.
         *
         * @param position The position of the newly selected page.
         */
        override fun onPageSelected(position: Int) {
            activity.run {
                with(binding!!) {
                    circularProgressBar.run {
                        // A GONE next button means the finished state was shown. Landing on page 0
                        // or 1 then restores the paging controls and hides get-started.
                        if (position < 2 && nextButton.visibility == View.GONE) {
                            nextButton.showWithReveal()
                            showWithReveal()
                            arrow.showWithReveal()
                            getStarted.hideWithReveal()
                            skip.show()
                        }
                        // For position 1, the bar jumps to 33 and the new job fills it toward 66.
                        val progressNo = (position + 1) * progressPerPage
                        run {
                            setProgressCompat(position * progressPerPage, true)
                            // Cancelling the previous job keeps two loops from driving the bar and
                            // the pager at once.
                            job?.run {
                                if (isActive) cancel()
                            }
                            job = lifecycleScope.launch(context = Dispatchers.IO) {
                                callAutoScroll(progressNo)
                            }
                        }
                    }
                }
            }
            // Arriving on page 1 is logged as "screen1proceed", and any later page as
            // "screen2proceed". Page 0 is not logged as a click.
            if (position > 0) {
                activity.getViewModel().trackPreLoginTutorialClick(
                    when (position) {
                        1 -> "screen1proceed"
                        else -> "screen2proceed"
                    })
            }
            // Clears any pause so the newly started fill can advance.
            activity.isPaused = false
            (activity.getViewModel()).trackModifiedOnBoardingScreenView(currentScreen = when (position) {
                0 -> "screen1PreLoginTutorial"
                1 -> "screen2PreLoginTutorial"
                else -> "screen3PreLoginTutorial"
            })
        }
    }
}
