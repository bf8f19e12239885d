/*
 * Shows terms text from remote config as a short clickable excerpt, with the full text in a bottom
 * sheet dialog. The raw text is split into paragraphs, joined into a full version, and both
 * versions are made spannable through Utility when an activity is attached. The agree checkbox
 * starts from the stored "terms_status" preference, and its changes go to TermCheckListener. Every
 * view lookup goes through findCachedViewById, so initViews only works once the fragment's view
 * exists; the cache is cleared on destroyView.
 */
package com.pb.module.login.otp.fragment

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import callbacks.ToggleListener
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.pb.R
import com.pb.util.Utility
import com.pb.util.remoteConfig.AppRemoteConfig
import app.session.prefs.UserPrefs
import app.terms.TermCheckListener
import app.ui.BaseFragment

class TermAndConditionFragment : BaseFragment() {
    private val logTag = "TermConditionFragment"
    private var termsAccepted = false
    private var displayText: SpannableString? = null
    private var fullTermsText: SpannableString? = null
    var state: ToggleListener? = null
    private var accumulatedText = ""
    /**
     * Keyed by view id; holds views of the current view hierarchy only.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    override fun name(): String = logTag

    override fun getLayoutId(): Int {
        return R.layout.fragment_terms_and_condition
    }

    override fun initViews(view: View) {
        val paras = AppRemoteConfig.bureauTnC
        val pView = findCachedViewById(R.id.bureau_tnc_text_view) as TextView
        // Raw text is set first so the view still shows it if paragraph splitting fails below.
        pView.text = paras
        // Paragraphs are separated by "||", e.g. "A||B||C" becomes A, B, C; dropLastWhile removes
        // empty trailing pieces such as one left by a final "||".
        val referencePara = paras.replace("||", "-").trim()
        val paraArr = referencePara.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // Appends each paragraph plus a blank line, e.g. A and B give "A\n\nB\n\n".
        paraArr.forEach { str ->
            accumulatedText = String.format("%s%s\n\n", accumulatedText, str)
        }
        try {
            displayText = SpannableString(
                when (arguments?.getInt("initialParas")) {
                    1 -> {
                        paraArr[0]
                    }
                    3 -> {
                        // Shows the first three paragraphs only when at least three exist,
                        // otherwise just the first.
                        if (paraArr.size > 2) "${paraArr[0]}\n\n${paraArr[1]}\n\n${paraArr[2]}" else paraArr[0]
                    }
                    else -> {
                        paraArr[0]
                    }
                }
            )
            fullTermsText = SpannableString(accumulatedText)
            activity?.let {
                displayText = Utility.getSpannableTnCString(displayText.toString(), it)
                fullTermsText = Utility.getSpannableTnCString(accumulatedText, it)
            }
            pView.text = displayText
            // Needed so taps on the link spans in the text are handled.
            pView.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: IndexOutOfBoundsException) {
            Log.e(logTag, "initTermAndCondition()", e)
        }

        (findCachedViewById(R.id.checkBox_agreeTc) as AppCompatCheckBox).isChecked =
            UserPrefs.getInt(requireContext(), "terms_status") == 1

        (findCachedViewById(R.id.view_full_tnc) as TextView).setOnClickListener {
            // The dialog shows fullTermsText as it stands at click time.
            MaterialDialog(requireActivity(), BottomSheet()).show {
                customView(view = LayoutInflater.from(activity).inflate(R.layout.fragment_term_condition_dialog, null))
                getCustomView().findViewById<TextView>(R.id.tv_fragment_term_condition_details)!!.apply {
                    fullTermsText.also {
                        text = it
                    }
                }
            }
        }

        (findCachedViewById(R.id.checkBox_agreeTc) as AppCompatCheckBox).setOnCheckedChangeListener(
            TermCheckListener(this)
        )
    }

    override fun clearCache() {
        viewCache.clear()
    }

    /**
     * Clearing here stops views of a destroyed hierarchy from being returned after the view is
     * recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    // Looks a view up once and keeps it until the view is destroyed.
    fun findCachedViewById(id: Int): View? {
        var cached = viewCache[id]
        // A null result is not stored, so a lookup before the view exists is retried on the next
        // call.
        if (cached == null) {
            cached = getView()?.findViewById(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
