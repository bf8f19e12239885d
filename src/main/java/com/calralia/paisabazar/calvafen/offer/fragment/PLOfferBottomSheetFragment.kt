/*
 * Shows a bottom sheet that collects a monthly income and a salary bank, then hands a
 * personal-loan choice to a parent listener. On view creation it fills the bank dropdown from
 * BankListUtil, restores the saved bank and income from UserPrefs and AppPrefs, and adds a watcher
 * that regroups the typed income and spells it out in words. Four bank cards and the dropdown both
 * write the single selectedBankId field. Submit checks the income and the id, saves both, then
 * calls parentListener.
 */
package com.calralia.paisabazar.calvafen.offer.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.lifecycle.n as findBankIndex
import app.quote.BureauViewModel
import com.melveTix.reactNative.OfferSelectionListener
import com.melveTix.modules.bureau.SelectedOffer
import app.callback.SpinnerSelectionListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalsania.main.base.ui.widget.CustomLablledSpinner
import com.jalsania.main.base.utils.AppUtils
import com.pb.util.prefs.AppPrefs
import com.calralia.base.model.SpinAdapterModel
import com.calralia.base.util.BankListUtil
import app.adapters.DropdownAdapter
import java.text.DecimalFormat
import app.session.prefs.UserPrefs
import utils.StringUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util4.NumberToWords
import app.credit.offers.PLOfferBottomSheetExpander

/**
 * Implements SpinnerSelectionListener so the bank dropdown can report picks through
 * onSpinnerItemSelected; it registers itself with setClickListener in onViewCreated.
 */
class PLOfferBottomSheetFragment : BottomSheetDialogFragment(), SpinnerSelectionListener {

    /**
     * Set by the host. When it is null, a valid submit still saves both preferences but notifies
     * nobody.
     */
    var parentListener: OfferSelectionListener? = null

    private val viewModel: BureauViewModel by viewModel()

    /**
     * Holds a bank id, not a dropdown position. 0 means no bank, which submit rejects. Card clicks
     * and onSpinnerItemSelected both write it.
     */
    private var selectedBankId: Int = 0
    /**
     * Assigned in onViewCreated. onSpinnerItemSelected and setBankIconSelection read it, so a call
     * before then throws on the lateinit access.
     */
    lateinit var bankList: ArrayList<SpinAdapterModel>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it runs in onCreate
        // and not later.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        dialog?.setOnShowListener(PLOfferBottomSheetExpander);
        // Resize mode makes the window shrink when the keyboard opens, so the salary field and
        // submit button can stay on screen.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(
            R.layout.bottom_sheet_custom_profile,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments

        //adapter for dropdown
        bankList = BankListUtil.loadBankList(activity)
        requireView().findViewById<CustomLablledSpinner>(R.id.bankDropDown)!!
            .setHint(getString(R.string.bank_name))
        // The adapter shows the same bankList that onSpinnerItemSelected indexes, so dropdown
        // positions line up with list indices.
        val adapter = DropdownAdapter(
            requireActivity(),
            bankList
        )
        requireView().findViewById<CustomLablledSpinner>(R.id.bankDropDown)!!.setAdapter(adapter)
        // Passing this routes dropdown picks to onSpinnerItemSelected, which is how a dropdown
        // choice reaches selectedBankId.
        requireView().findViewById<CustomLablledSpinner>(R.id.bankDropDown)!!.setClickListener(this)
        // Restores the bank saved by an earlier submit, using findBankIndex with the stored id as
        // the dropdown position. This sets only the dropdown; no card is highlighted and
        // selectedBankId is not written here.
        if (!TextUtils.isEmpty(UserPrefs.getString(requireActivity(), "salary_bank_id"))){
            requireView().findViewById<CustomLablledSpinner>(R.id.bankDropDown)!!.setSelection(findBankIndex(UserPrefs.getString(requireActivity(), "salary_bank_id"), bankList))
        }

        // Prefills from the saved income. The words label gets the comma-free value and the field
        // gets the regrouped form. It runs before the watcher is added below, so this setText does
        // not trigger it.
        if (!TextUtils.isEmpty(AppPrefs.instance.monthlyIncomeWithoutCommas)) {

            requireView().findViewById<TextView>(R.id.selectWord)!!.text =
                "In word: " + NumberToWords.toWords(AppUtils.removeCommas(AppPrefs.instance.monthlyIncomeWithoutCommas))
            requireView().findViewById<EditText>(R.id.salaryInput)!!.setText(formatAmount(AppPrefs.instance.monthlyIncomeWithoutCommas))
        }

        requireView().findViewById<EditText>(R.id.salaryInput)!!.addTextChangedListener(object :
            TextWatcher {
            // Runs on every edit. formatAmount strips commas before regrouping, so typing 5 into
            // 1,234 gives 1,2345, which becomes 12,345.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val amount = s.toString()
                // An empty field only resets the label, so formatAmount and NumberToWords are
                // never given an empty string from here.
                if (amount.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.selectWord)!!.text =
                        "In word: " + NumberToWords.toWords(AppUtils.removeCommas(amount))

                    val formatedString = formatAmount(amount)

                    // Reformat without re-triggering this watcher
                    requireView().findViewById<EditText>(R.id.salaryInput)!!.removeTextChangedListener(this)

                    requireView().findViewById<EditText>(R.id.salaryInput)!!.setText(formatedString)

                    // Replacing the text moves the cursor, so it is put back at the end. An edit
                    // in the middle of the number therefore jumps the cursor to the end.
                    requireView().findViewById<EditText>(R.id.salaryInput)!!.setSelection(
                        requireView().findViewById<EditText>(
                            R.id.salaryInput
                        )!!.text.toString().length
                    )

                    // Re-adds this same watcher. If this step were skipped, only the first
                    // keystroke would be regrouped.
                    requireView().findViewById<EditText>(R.id.salaryInput)!!.addTextChangedListener(this)
                } else requireView().findViewById<TextView>(R.id.selectWord)!!.text = "In word: "
            }

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        })

        // Each card passes its position, 1 to 4. setBankIconSelection turns that position into a
        // bank id.
        view.findViewById<CardView>(R.id.bankCardOneLay)!!.setOnClickListener {
            setBankIconSelection(1)
        }

        view.findViewById<CardView>(R.id.bankCardTwoLay)!!.setOnClickListener {
            setBankIconSelection(2)
        }

        view.findViewById<CardView>(R.id.bankCardThreeLay)!!.setOnClickListener {
            setBankIconSelection(3)
        }

        view.findViewById<CardView>(R.id.bankCardFourLay)!!.setOnClickListener {
            setBankIconSelection(4)
        }

        view.findViewById<AppCompatButton>(R.id.btnSubmit)!!.setOnClickListener {
            // Submit needs a monthly income in the salary field and a nonzero selectedBankId. If
            // either is missing, a toast is shown and nothing is written.
            val salary = requireView().findViewById<EditText>(R.id.salaryInput)!!.text.toString()
            // The income check comes first, so when both are missing only the income toast
            // appears.
            if (TextUtils.isEmpty(salary)) {
                Toast.makeText(
                    requireContext(),
                    "Please input monthly income or Recalculate eligibility",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (selectedBankId == 0) {
                Toast.makeText(requireContext(), "Please select bank", Toast.LENGTH_LONG).show()
            } else {
                // Saves the typed income with its commas removed.
                AppPrefs.instance.monthlyIncomeInternal = AppUtils.removeCommas(salary)
                // Saved as a string under the same key onViewCreated reads, so the next opening
                // restores this bank in the dropdown.
                UserPrefs.putString(requireActivity(), "salary_bank_id", selectedBankId.toString())
                // The listener is told last, after both values have been written.
                parentListener?.onOfferSelect(SelectedOffer.PERSONALLOAN)
            }

        }

    }

    /**
     * Maps cards 1, 2, 3 and 4 to bank ids 2, 3, 6 and 17. For each, it highlights that card,
     * clears the other three, moves the dropdown using findBankIndex with the id, and stores the
     * id. -1 clears all four cards but leaves the dropdown and selectedBankId unchanged. Any other
     * number does nothing.
     */
    fun setBankIconSelection(cardNumber: Int) {
        when (cardNumber) {
            1 -> {
                setBankIconState(
                    true,
                    requireView().findViewById(R.id.bankIcon1)!!,
                    requireView().findViewById(R.id.bankIconMain1)!!
                )
                setBankIconState(
                    false,
                    requireView().findViewById(R.id.bankIcon2)!!,
                    requireView().findViewById(R.id.bankIconMain2)!!
                )
                setBankIconState(
                    false,
                    requireView().findViewById(R.id.bankIcon3)!!,
                    requireView().findViewById(R.id.bankIconMain3)!!
                )
                setBankIconState(
                    false,
                    requireView().findViewById(R.id.bankIcon4)!!,
                    requireView().findViewById(R.id.bankIconMain4)!!
                )
                requireView().findViewById<CustomLablledSpinner>(R.id.bankDropDown)!!
                    .setSelection(
                        findBankIndex(
                            "2",
                            bankList
                        )
                    )
                // This id must match the string passed to findBankIndex just above, so the card,
                // the dropdown and submit all agree. The same holds in each branch.
                selectedBankId = 2
            }

            2 -> {
                setBankIconState(
                    false,
                    requireView().findViewById(R.id.bankIcon1)!!,
                    requireView().findViewById(R.id.bankIconMain1)!!
                )
                setBankIconState(
                    true,
                    requireView().findViewById(R.id.bankIcon2)!!,
                    requireView().findViewById(R.id.bankIconMain2)!!
                )
                setBankIconState(
                    false,
                    requireView().findViewById(R.id.bankIcon3)!!,
                    requireView().findViewById(R.id.bankIconMain3)!!
                )
                setBankIconState(
                    false,
                    requireView().findViewById(R.id.bankIcon4)!!,
                    requireView().findViewById(R.id.bankIconMain4)!!
                )
                requireView().findViewById<CustomLablledSpinner>(R.id.bankDropDown)!!
                    .setSelection(
                        findBankIndex(
                            "3",
                            bankList
                        )
                    )
                selectedBankId = 3
            }

            3 -> {
                setBankIconState(
                    false,
                    requireView().findViewById(R.id.bankIcon1)!!,
                    requireView().findViewById(R.id.bankIconMain1)!!
                )
                setBankIconState(
                    false,
                    requireView().findViewById(R.id.bankIcon2)!!,
                    requireView().findViewById(R.id.bankIconMain2)!!
                )
                setBankIconState(
                    true,
                    requireView().findViewById(R.id.bankIcon3)!!,
                    requireView().findViewById(R.id.bankIconMain3)!!
                )
                setBankIconState(
                    false,
                    requireView().findViewById(R.id.bankIcon4)!!,
                    requireView().findViewById(R.id.bankIconMain4)!!
                )
                requireView().findViewById<CustomLablledSpinner>(R.id.bankDropDown)!!
                    .setSelection(
                        findBankIndex(
                            "6",
                            bankList
                        )
                    )
                selectedBankId = 6
            }

            4 -> {
                setBankIconState(
                    false,
                    requireView().findViewById(R.id.bankIcon1)!!,
                    requireView().findViewById(R.id.bankIconMain1)!!
                )
                setBankIconState(
                    false,
                    requireView().findViewById(R.id.bankIcon2)!!,
                    requireView().findViewById(R.id.bankIconMain2)!!
                )
                setBankIconState(
                    false,
                    requireView().findViewById(R.id.bankIcon3)!!,
                    requireView().findViewById(R.id.bankIconMain3)!!
                )
                setBankIconState(
                    true,
                    requireView().findViewById(R.id.bankIcon4)!!,
                    requireView().findViewById(R.id.bankIconMain4)!!
                )
                requireView().findViewById<CustomLablledSpinner>(R.id.bankDropDown)!!
                    .setSelection(
                        findBankIndex(
                            "17",
                            bankList
                        )
                    )
                selectedBankId = 17
            }

            -1 -> {
                // Reached from onSpinnerItemSelected when the picked id has no card, so no card
                // stays highlighted for a bank that is not selected.
                setBankIconState(
                    false,
                    requireView().findViewById(R.id.bankIcon1)!!,
                    requireView().findViewById(R.id.bankIconMain1)!!
                )
                setBankIconState(
                    false,
                    requireView().findViewById(R.id.bankIcon2)!!,
                    requireView().findViewById(R.id.bankIconMain2)!!
                )
                setBankIconState(
                    false,
                    requireView().findViewById(R.id.bankIcon3)!!,
                    requireView().findViewById(R.id.bankIconMain3)!!
                )
                setBankIconState(
                    false,
                    requireView().findViewById(R.id.bankIcon4)!!,
                    requireView().findViewById(R.id.bankIconMain4)!!
                )
            }
        }
    }


    /**
     * Removes commas and spaces and drops one trailing dot, then regroups the number in threes.
     * For example, "12,345." becomes "12345", then "12,345". The cleaned string must parse as a
     * number of any length; a decimal part is rounded away. An empty input returns an empty string.
     */
    private fun formatAmount(amount: String): String {
        return if (amount.isNotEmpty()) {
            var string = StringUtils.replace(StringUtils.replace(amount, ",", ""), " ", "")
            // Because of this step, typing 12. in the field turns back into 12 at once, so the
            // watcher never keeps a trailing dot.
            if (string.endsWith(".")) string = string.dropLast(1)
            // DecimalFormat rounds half-even, so 1234.5 gives 1,234 and 1235.5 gives 1,236.
            // toBigDecimal throws NumberFormatException if the cleaned text is not a number, for
            // example text with letters or two dots.
            DecimalFormat("#,###,###").format(string.toBigDecimal())
        } else ""
    }

    /**
     * Sets the icon's selected state, which a state-based drawable can react to. It also switches
     * the card background between card_bg_selected and nothing, since setBackgroundResource(0)
     * removes the background.
     */
    private fun setBankIconState(
        isSelected: Boolean,
        bankIconView: ImageView,
        bankIconLayView: LinearLayout
    ) {
        if (isSelected) {
            bankIconView.isSelected = true
            bankIconLayView.setBackgroundResource(R.drawable.card_bg_selected)
        } else {
            bankIconView.isSelected = false
            bankIconLayView.setBackgroundResource(0)
        }
    }

    companion object {
        /**
         * Stores userType in the fragment's arguments under the key userType. Fragment arguments
         * are kept when the fragment is recreated.
         */
        fun newInstance(userType: String) = PLOfferBottomSheetFragment().apply {
            arguments = android.os.Bundle().apply { putString("userType", userType) }
        }
    }

    /**
     * Position 0 counts as no bank, so selectedBankId becomes 0 and submit will refuse. Any other
     * position takes bankId from that index of bankList. If the id is 2, 3, 6 or 17, the cards are
     * left as they are. For example, an id of 9, or position 0, clears all card highlights.
     */
    override fun onSpinnerItemSelected(spinner: Spinner?, position: Int) {
        selectedBankId = if (position > 0) {
            (bankList[position]).bankId
        } else {
            0
        }

        if (selectedBankId != 2 && selectedBankId != 3 && selectedBankId != 6 && selectedBankId != 17) {
            setBankIconSelection(-1)
        }
    }
}
