/*
 * Shows one offer as a bottom sheet dialog, built from the arguments the fragment is created with.
 * onCreate applies the sheet theme, and onCreateView sets up the dialog window and inflates the
 * layout. onViewCreated fills in the text and the bank icon and adds a button for each offer
 * button meant for the app. It also attaches observers to the view model's pop-up offer, loading
 * and redirect LiveData. A click on one of those buttons goes to OfferClickListener with the
 * sub-product, user type, bureau type, score and that button's app actions.
 */
package com.calralia.paisabazar.calvafen.offer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.click2.ClickListener
import app.credit.observers.ScreenObserver
import app.credit.offers.OfferBottomSheetExpander
import app.credit.offers.OfferClickListener
import app.dashboard.observers.MultiTypeObserver
import app.quote.BureauOfferViewModel
import bureau2.ResultObserver
import com.calralia.paisabazar.R
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.calralia.paisabazar.myaccount.model.offers.ActionItemModel
import com.calralia.paisabazar.myaccount.model.offers.PopUpOffer
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel
import java.util.LinkedList
import org.koin.androidx.viewmodel.ext.android.viewModel

class OfferBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Koin supplies the view model lazily on first access, scoped to this fragment.
     */
    val viewModel: BureauOfferViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        dialog?.setOnShowListener(OfferBottomSheetExpander)

        // The window resizes when the keyboard opens instead of being covered by it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return inflater.inflate(R.layout.fragment_bottom_sheet_offer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {
            // The bundle must carry OFFER_DATA, SUBPRODUCT_DATA, SCORE, BUREAU_TYPE and USER_TYPE:
            // a missing parcelable fails the !! and a missing string fails the cast. Only
            // IMAGE_ICON falls back to an empty string.
            val popUpOffer : PopUpOffer  = getParcelable<PopUpOffer>("OFFER_DATA")!!
            val imageurl =  getString("IMAGE_ICON","")
            val score = getString("SCORE") as String
            val bureauType = getString("BUREAU_TYPE") as String
            val userType = getString("USER_TYPE") as String
            val subProduct : SubProductModel = requireArguments().getParcelable<SubProductModel>("SUBPRODUCT_DATA")!!



            view.findViewById<AppCompatTextView>(R.id.title)!!.setText(popUpOffer.header?.text)
            view.findViewById<AppCompatTextView>(R.id.tv_statement)!!.setText(popUpOffer.statement?.statementText)
            view.findViewById<AppCompatTextView>(R.id.tv_description)!!.setText(popUpOffer.statement?.description)
            view.findViewById<AppCompatTextView>(R.id.tv_image_text)!!.setText(popUpOffer.footer?.text)
            Glide.with(view).load(imageurl).into(view.findViewById<AppCompatImageView>(R.id.bankIcon)!!)

            // A button is added only if its supportedSites contains "APP", and it carries only the
            // actions that also list "APP". For example, buttons A (APP and WEB; actions x on APP,
            // y on WEB) and B (WEB) give one button, for A, with actions [x]. The action list may
            // end up empty.
            popUpOffer.buttons?.forEach {
                if(!it.supportedSites.isNullOrEmpty()){
                    if(it.supportedSites!!.contains("APP")){
                        var list: LinkedList<ActionItemModel> = LinkedList()
                        for(i in it.actions!!){
                            if(!i.supportedSites.isNullOrEmpty()){
                                if(i.supportedSites!!.contains("APP"))
                                {
                                    list.add(i)
                                }
                            }
                        }
                        // With no parent at inflate time, the root's layout params are dropped, so
                        // addView gives it the container's default params; buttons appear in the
                        // order of popUpOffer.buttons.
                        val offerButton: MaterialButton = LayoutInflater.from(requireContext())
                            .inflate(R.layout.layout_full_offer_button, null) as MaterialButton
                        offerButton.findViewById<MaterialButton>(R.id.button_offer)!!.visibility = View.VISIBLE
                        offerButton.findViewById<MaterialButton>(R.id.button_offer)!!.setText(it.payload?.text)
                        offerButton.findViewById<MaterialButton>(R.id.button_offer)!!
                            .setOnClickListener(OfferClickListener(
                                this@OfferBottomSheetFragment,
                                subProduct,
                                userType,
                                list,
                                bureauType,
                                score
                            ))
                        requireView().findViewById<LinearLayout>(R.id.ll_container_button)!!
                            .addView(offerButton)
                    }
                }
            }

            requireView().findViewById<AppCompatImageView>(R.id.iv_cross)!!
                .setOnClickListener(ClickListener(
                    this@OfferBottomSheetFragment,
                    8
            ))

            // These observers are bound to viewLifecycleOwner, so they stop receiving updates once
            // the fragment's view is destroyed.
            viewModel.popUpOfferLiveData.observe(
                viewLifecycleOwner,
                MultiTypeObserver(this@OfferBottomSheetFragment,subProduct,2)
            )

            viewModel.loadingLiveData.observe(
                viewLifecycleOwner,
                ResultObserver(this@OfferBottomSheetFragment,8)
            )

            viewModel.redirectUrlLiveData.observe(
                viewLifecycleOwner,
                ScreenObserver(this@OfferBottomSheetFragment,4)
            )

        }


    }

    companion object

}
