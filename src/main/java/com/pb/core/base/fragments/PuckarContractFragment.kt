/*
 * Shows a contract, fetched on view creation, in a fragment whose view model flags pick one of
 * three layouts: an OK card with the full text, a plain message without checkbox or accept button,
 * or a short excerpt with a checkbox and accept button. A repository call is observed through
 * ContractObserver, which passes results back as UiEvents into handleCommand. Fetched or fallback
 * contract text is split into sections on "-" and turned into spans by buildSpannable, which swaps
 * keywords for linked text. Consent goes back through fetchContractData, and each outcome is
 * passed to a ContractApprovalCallback found on the activity or parent fragment.
 */
package com.pb.core.base.fragments

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.pb.core.R
import com.pb.core.network.ApiResult
import com.pb.core.network.Result
import com.pb.core.pukar.model.ContractData
import com.pb.core.pukar.model.KeywordsPojo
import com.pb.core.pukar.model.PuckarContractDataResponse
import compat.ColorCompat
import security.ApiShieldConfig
import contract.ContractObserver
import contract.ContractViewModel
import bills.databinding.ContractBinding
import events.Empty
import events.FetchSuccess
import events.SubmitSuccess
import events.UiEvent
import app.contract.ContractApprovalCallback
import app.ui.contract.ContractCheckListener
import app.ui.contract.ContractLinkSpan
import app.ui.contract.DispatchingClickListener
import utils.StringUtils

class PuckarContractFragment : PbBaseFragment<ContractViewModel, ContractBinding>(ContractViewModel::class) {

    var isContractChecked = false
    var V: Spannable? = null
    var W: Spannable? = null
    /**
     * findCallback returns this without looking at the host whenever it is non-null.
     */
    var cachedCallback: ContractApprovalCallback? = null
    /**
     * Emptied by clearFindViewByIdCache when the view is destroyed.
     */
    val viewCache = LinkedHashMap<Int, View>()
    var expanded = false
    var formattedText = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // The hosting activity takes precedence over the parent fragment.
    fun findCallback(): ContractApprovalCallback? {
        if (cachedCallback != null) {
            return cachedCallback
        }
        // The parent fragment is checked first and the activity second, so when both implement the
        // callback, the activity's assignment overwrites it.
        var callback: ContractApprovalCallback? = null
        if (parentFragment != null && parentFragment is ContractApprovalCallback) {
            callback = parentFragment as ContractApprovalCallback
        }
        if (activity != null && activity is ContractApprovalCallback) {
            callback = activity as ContractApprovalCallback
        }
        return callback
    }

    /**
     * Parses keywordsJson into a map from search key to KeywordsPojo. For each key, only its first
     * occurrence in the current text is replaced by the pojo's text, and a ContractLinkSpan covers
     * the new range. For example, "see Terms" with key "Terms" and text "terms of use" gives start
     * 4, replaces 4..9 and spans 4..16. Later keys are searched in the already changed text, and
     * HashMap order is unspecified.
     */
    fun buildSpannable(contractText: String, keywordsJson: String): SpannableStringBuilder {
        var spannable = SpannableStringBuilder(contractText)
        val arrayType = object : TypeToken<HashMap<String, KeywordsPojo>>() {}.type
        val map: HashMap<String, KeywordsPojo> = Gson().fromJson(keywordsJson, arrayType)
        for ((key, value) in map) {
            val start = spannable.indexOf(key)
            if (start > -1) {
                // SpannableStringBuilder.replace returns the same builder, so the span is set on
                // the edited text.
                spannable = spannable.replace(start, start + key.length, value.text.toString())
                spannable.setSpan(
                    ContractLinkSpan(value.link!!, value.text!!, this),
                    start,
                    start + value.text.toString().length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    /**
     * Any exception here is logged and not rethrown, so a failure can leave the views partly updated.
     */
    fun renderContract(contractText: String, keywordsJson: String, breakAt: Int) {
        try {
            // The raw text is shown first. The plain-message and default branches later overwrite
            // it with spans, and the OK branch hides its layout.
            binding!!.contractTextView.text = contractText
            // "||" becomes "-" so both act as section breaks. For example, "A||B-C" becomes
            // "A-B-C" and splits into ["A", "B", "C"].
            val contract = StringUtils.normalizeWhitespace(StringUtils.replace(contractText, "||", "-"))
            // Sections separated by "-", trailing empty sections dropped
            val sections: Array<String> = Regex("-").split(contract).dropLastWhile { it.isEmpty() }.toTypedArray()
            // formattedText is cleared first, so each call builds it from this text alone.
            // For sections ["A", "B", "C"] it becomes "A\nB\nC\n".
            formattedText = ""
            for (each in sections) {
                formattedText = String.format("%s%s\n", formattedText, each)
            }
            when {
                getViewModel().withOk -> {
                    W = SpannableString(formattedText)
                    // Linked spans are built only while an activity is attached. Otherwise the
                    // plain SpannableString set just above stays in place.
                    activity?.let { W = buildSpannable(formattedText, keywordsJson) }
                    binding!!.contractLayout.visibility = View.GONE
                    binding!!.okCard.visibility = View.VISIBLE
                    binding!!.fullContractTextView.text = W
                    // LinkMovementMethod lets the text view pass taps to clickable spans in its
                    // text.
                    binding!!.fullContractTextView.movementMethod = LinkMovementMethod.getInstance()
                    // OK is this contract's tick: the host hears consent as from the checkbox's listener
                    binding!!.okButton.setOnClickListener { findCallback()?.setLoading(true); approveContract() }
                }

                getViewModel().asPlainMsg -> {
                    binding!!.rootLayout.setBackgroundColor(resources.getColor(R.color.minute_mirror_watch_white))
                    binding!!.contractCheckBox.visibility = View.GONE
                    binding!!.acceptButton.visibility = View.GONE
                    // Throws on empty text, because sections is then empty. The catch below
                    // logs it.
                    val plainMsg = sections[DEFAULT_INDEX]
                    V = SpannableString(plainMsg)
                    W = SpannableString(formattedText)
                    activity?.let {
                        V = buildSpannable(plainMsg, keywordsJson)
                        W = buildSpannable(formattedText, keywordsJson)
                    }
                    binding!!.contractTextView.text = V
                    binding!!.contractTextView.movementMethod = LinkMovementMethod.getInstance()
                    if (getViewModel().textGravityCenter)
                        binding!!.contractTextView.gravity = Gravity.CENTER
                }

                else -> {
                    binding!!.acceptButton.setOnClickListener(DispatchingClickListener(this, 0))
                    binding!!.contractCheckBox.setOnCheckedChangeListener(ContractCheckListener(this))

                    // breakAt 1 shows only the first section. breakAt 3 joins the first three
                    // sections with blank lines when there are more than two, so ["A", "B", "C",
                    // "D"] gives "A\n\nB\n\nC". Any other value also shows the first section.
                    val mainText: String = when (breakAt) {
                        1 -> {
                            sections[DEFAULT_INDEX]
                        }

                        3 -> {
                            if (sections.size > 2) {
                                sections[DEFAULT_INDEX] + "\n\n" + sections[1] + "\n\n" + sections[2]
                            } else {
                                sections[DEFAULT_INDEX]
                            }
                        }

                        else -> {
                            sections[DEFAULT_INDEX]
                        }
                    }

                    V = SpannableString(mainText)
                    W = SpannableString(formattedText)
                    activity?.let {
                        V = buildSpannable(mainText, keywordsJson)
                        W = buildSpannable(formattedText, keywordsJson)
                    }
                    binding!!.contractTextView.text = V
                    binding!!.contractTextView.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        } catch (ignored: Exception) {
            Log.e("PuckarContractFragment", "Failed to render contract", ignored)
        }
    }

    fun tintCheckbox() {
        binding!!.contractCheckBox.buttonTintList = ColorCompat.getColorStateList(requireContext(), R.color.minute_arts_blue)
    }

    fun fetchContractData() {
        // approveContract and acceptContract both end here, passing an empty string to the view
        // model.
        getViewModel().fetchContractData("")
    }

    /** Records the user's consent to the contract (the hosts call it on continue / OK). */
    fun approveContract() = fetchContractData()

    fun acceptContract() = fetchContractData()

    override fun releaseBinding() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contractViewModel = getViewModel()
        // The request parameters are built before the repository call, and the LiveData returned
        // is handed to its own observer.
        val request = contractViewModel.buildParams("")
        val data: LiveData<ApiResult<Result<PuckarContractDataResponse?>>> =
            contractViewModel.repository.gePuckarContract(request)
        // observeForever is not tied to the view lifecycle, so the observer stays registered until
        // removeObserver is called on this LiveData.
        data.observeForever(ContractObserver(contractViewModel, data))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ContractBinding {
        return ContractBinding.inflate(inflater, container, false)
    }

    override fun handleCommand(event: UiEvent) {
        // The base class handles the event before this fragment reacts to it.
        super.handleCommand(event)
        when (event) {
            is FetchSuccess -> {
                val resultModel = event.response
                val contractText = resultModel.response!!.contractData!!.contractText
                val gson = Gson()
                // mobileConfig arrives as a JSON string and is parsed into an untyped map. Its
                // "keywords" entry is serialised back to JSON because buildSpannable expects a
                // JSON string.
                val mobileConfigMap: Map<*, *> = gson.fromJson(
                    resultModel.response!!.contractData!!.mobileConfig,
                    Map::class.java
                )
                val keywords = gson.toJson(mobileConfigMap["keywords"])

                val breakPoint = if (!TextUtils.isEmpty(mobileConfigMap["break_at"].toString()) &&
                    mobileConfigMap["break_at"] != null
                )
                    mobileConfigMap["break_at"].toString()
                else "0"
                // renderContract swallows its own failures, so the checkbox update and the
                // callback below still run when rendering fails.
                renderContract(contractText!!, keywords, breakPoint.toDouble().toInt())
                // Pre-check the box when the contract was already responded to and verified
                binding!!.contractCheckBox.isChecked =
                    resultModel.response?.alreadyResponsed!! && resultModel.response?.alreadyVerified!!
                // onResponseError is called with the fetched result even on this success path.
                findCallback()?.onResponseError(resultModel)
            }

            is Empty -> {
                // Fallback contract JSON comes from the view model's defaultData when set,
                // otherwise from ApiShieldConfig.
                val defaultContractModel = getViewModel().defaultData
                val staticJsonData = defaultContractModel ?: ApiShieldConfig.getDefaultContract()
                val model = Gson().fromJson(staticJsonData, ContractData::class.java)
                val parser = JsonParser()
                // OK mode reads the bureau text and config and renders with breakAt 0. Other modes
                // read the regular fields.
                if (getViewModel().withOk) {
                    val mobileConfig = parser.parse(model.mobileConfigBureau) as JsonObject
                    val keywords = mobileConfig.get("keywords").toString()
                    model.contractTextBureau?.let {
                        renderContract(it, keywords, 0)
                    }
                } else {
                    val mobileConfig = parser.parse(model.mobileConfig) as JsonObject
                    val keywords = mobileConfig.get("keywords").toString()
                    // Unlike the fetch path, break_at here must be an integer string. A value like
                    // "3.0" makes toInt throw, and renderContract's catch does not reach this
                    // call.
                    val breakAt = mobileConfig.get("break_at").asString ?: "0"
                    model.contractText?.let {
                        renderContract(it, keywords, breakAt.toInt())
                    }
                }
                findCallback()?.onFailure2()
            }

            is SubmitSuccess -> {
                val resultModel = event.response
                // The id is the contractVersionId of the first payload item. It is "" when the
                // response or payload is null or the payload is empty, and null when that item or
                // its field is null.
                val id: String? =
                    if (resultModel.response.response != null && resultModel.response.response!!.respPayload != null) {
                        if (resultModel.response.response!!.respPayload?.isNotEmpty()!!) {
                            resultModel.response.response!!.respPayload?.get(DEFAULT_INDEX)?.contractVersionId
                        } else ""
                    } else ""
                findCallback()?.onApprovalResult(id, resultModel)
            }
        }
    }

    override fun getViewModel(): ContractViewModel {
        // The view model comes from the base class's lazy holder, so every call returns the same
        // instance.
        return viewModelLazy.value
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView, so cached views are dropped once the base class has
        // finished tearing down.
        clearFindViewByIdCache()
    }

    fun clearFindViewByIdCache() {
        viewCache.clear()
    }
}
