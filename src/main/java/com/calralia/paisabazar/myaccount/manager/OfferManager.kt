/*
 * Turns an offers response into two groups of offer-card fragments, cross-sell and inventory, and
 * binds them to auto-scrolling pagers. resolvePartnerProductId decides for each sub-product
 * whether it is shown, returning the marker "HIDE" for hidden ones. buildOffers and
 * countAvailableOffers both call it for every sub-product, so the count equals the number of cards
 * built. buildOffers also fills the two shared sub-product lists that the getters return, so a
 * buildOffers call must get past its empty-map check before the getters are read. setupOffersView
 * then places the fragment lists into the views under rootView.
 */
package com.calralia.paisabazar.myaccount.manager

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.bureau.ui.FragmentPageAdapter
import app.fragments.BaseScreenFragment
import app.offers.OfferCardFragment
import com.jalsania.paisatrackr.base.ui.AutoScrollViewPager
import com.pb.core.utils.dipToPxInt
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.MainApplication
import com.calralia.paisabazar.R
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel
import com.calralia.paisabazar.myaccount.model.offers.ProductModel
import com.calralia.paisabazar.myaccount.model.offers.QuoteDetailModel
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel
import myaccount.offers.OfferPriorityComparator
import androidx.viewpager.widget.ViewPager
import java.util.ArrayList
import java.util.Collections
import java.util.TreeMap

/**
 * As a singleton, the two lists below are shared by every caller, and each successful buildOffers
 * call replaces them.
 */
object OfferManager {
    /**
     * Shown non-inventory sub-products, added in the order their cards are built and then sorted
     * in place at the end of buildOffers.
     */
    lateinit var crossSellSubProductOffersList: ArrayList<SubProductModel>
    lateinit var inventorySubProductOffersList: ArrayList<SubProductModel>

    /**
     * Resolves the partnerProductId for a given subProduct.
     * - CC: partnerProductId from quoteList[subProductIndex], or "" when there is none
     * - CC_CITI: only shown if a quote exists for partnerId="33", using its partnerProductId
     * - Other types: partnerProductId = ""
     * - Hidden items are tagged "HIDE" so they're skipped entirely.
     */
    @JvmStatic
    fun resolvePartnerProductId(productModel: ProductModel, subProductIndex: Int): String {
        // A null or empty subProductList hides the sub-product before any index is read.
        val subProducts = productModel.subProductList
        if (subProducts.isNullOrEmpty()) {
            return "HIDE"
        }

        // subProductIndex must be a valid index into subProductList, or this line throws.
        val subProduct = subProducts[subProductIndex]

        // Filter out items with null action
        val actionModel = subProduct.action ?: return "HIDE"

        // Filter out items where all action lists are empty or null
        val allActionLists = listOf(
            actionModel.carouselAction,
            actionModel.quoteApplyAction,
            actionModel.formSubmitAction,
            actionModel.appJourney
        )
        // An action whose four lists are all null or empty is hidden.
        val allEmpty = allActionLists.all { it.isNullOrEmpty() }
        if (allEmpty) {
            return "HIDE"
        }

        // Must have APP in supportedSites of at least one valid action
        val hasAppSupport = allActionLists.any { actionList ->
            actionList != null && actionList.any { actionItem ->
                actionItem?.supportedSites?.contains("APP") == true
            }
        }
        // Lists can be non-empty and still hide the item, for example when no action item in any
        // of them has "APP" in supportedSites.
        if (!hasAppSupport) {
            return "HIDE"
        }

        val quoteDetails: QuoteDetailModel? = productModel.quoteDetails

        // The type is checked only after the list, action, empty-list and APP checks have passed.
        return when (subProduct.subProductType) {

            "CC" -> {
                if (quoteDetails == null) {
                    "" // CC with no quotes — show but no partnerProductId
                } else {
                    val quotes = quoteDetails.quoteList
                    if (quotes.isNullOrEmpty()) {
                        ""
                    } else {
                        // quoteList is read at the sub-product's own index, so sub-product 2 reads
                        // quotes[2]; quoteList needs at least subProductIndex + 1 entries.
                        val quote = quotes[subProductIndex]
                        // Missing partnerProductId is returned as ""
                        if (TextUtils.isEmpty(quote.partnerProductId)) "" else quote.partnerProductId ?: ""
                    }
                }
            }

            "CC_CITI" -> {
                if (quoteDetails == null) {
                    "HIDE"
                } else {
                    val quotes = quoteDetails.quoteList
                    if (quotes.isNullOrEmpty()) {
                        "HIDE"
                    } else {
                        // Find quote with partnerId = "33"
                        val citiQuote = quotes.firstOrNull { it.partnerId == "33" }
                        when {
                            // Unlike CC, a missing quote or an empty partnerProductId hides the
                            // sub-product here instead of returning "".
                            citiQuote == null -> "HIDE"
                            TextUtils.isEmpty(citiQuote.partnerProductId) -> "HIDE"
                            else -> citiQuote.partnerProductId ?: ""
                        }
                    }
                }
            }

            // All other types → partnerProductId = ""
            else -> ""
        }
    }

    /**
     * Returns null when the product map is null or empty. Otherwise it returns (cross-sell cards,
     * inventory cards). A sub-product goes to inventory when its type is in
     * investmentGridSubProductTypeList, and to cross-sell otherwise.
     */
    fun buildOffers(
        offerResponse: OffersResponseModel,
        customerProfile: BuCustomerProfile,
        calvaFenType: String,
        offerTrackingAttrs: String?,
        isMyAccount: Boolean,
        cardId: String?
    ): Pair<List<BaseScreenFragment>, List<BaseScreenFragment>>? {

        // crosssellable and products are read with no null checks, so the response must carry
        // both.
        val crosssellable = offerResponse.crosssellable
        val products = crosssellable.products
        val productMap = products.product

        if (productMap == null || productMap.size <= 0) {
            return null
        }

        // The lists are reset only after the empty check, so a null return leaves the lists from
        // any earlier call in place.
        crossSellSubProductOffersList = ArrayList()
        inventorySubProductOffersList = ArrayList()

        val inventoryFragmentsList = ArrayList<BaseScreenFragment>()
        // Cross-sell cards keyed by their display order; TreeMap keeps the keys sorted, and cards
        // sharing a key keep the order they were added in
        val crossSellFragmentsMap = TreeMap<Int, ArrayList<OfferCardFragment>>()

        // Each counter is the card's position within its own group and is passed to newInstance;
        // for example, the third cross-sell card gets 2.
        var crossSellIndex = 0
        var inventoryIndex = 0

        for (productTypeKey in productMap.keys) {
            val productModel = productMap[productTypeKey]!!

            // As in countAvailableOffers, a product with a null subProductList is skipped.
            for (i in productModel.subProductList.orEmpty().indices) {

                val partnerProductId = resolvePartnerProductId(productModel, i)

                // "HIDE" is compared by value, so only that exact marker hides a card; "" still
                // shows one.
                val isHide = "HIDE" == partnerProductId

                if (!isHide) {

                    val isInventory: Int

                    // The size check always holds inside this loop, since i is an index of the
                    // same list.
                    if (productModel.subProductList!!.size > 0 && products.investmentGridSubProductTypeList.contains(productModel.subProductList!![i].subProductType)) {
                        // Inventory cards always pass 1 here, whatever isMyAccount is.
                        isInventory = 1
                        val offerCardFragment: OfferCardFragment = if (OfferCardFragment.isMyAccount) {
                            OfferCardFragment.newInstance(
                                isInventory,
                                customerProfile.userId,
                                0,
                                productModel,
                                calvaFenType,
                                inventoryIndex,
                                false,
                                i,
                                0,
                                offerTrackingAttrs,
                                cardId
                            )
                        } else {
                            OfferCardFragment.newInstance(
                                isInventory,
                                customerProfile.userId,
                                0,
                                productModel,
                                calvaFenType,
                                inventoryIndex,
                                false,
                                i,
                                0,
                                offerTrackingAttrs,
                                cardId
                            )
                        }
                        inventorySubProductOffersList.add(productModel.subProductList!![i])
                        inventoryIndex++
                        inventoryFragmentsList.add(offerCardFragment)

                    } else {
                        // Outside My Account both groups pass 1, so only My Account cross-sell
                        // cards pass 0.
                        isInventory = if (isMyAccount) 0 else 1
                        val offerCardFragment: OfferCardFragment = if (OfferCardFragment.isMyAccount) {
                            OfferCardFragment.newInstance(
                                isInventory,
                                customerProfile.userId,
                                0,
                                productModel,
                                calvaFenType,
                                crossSellIndex,
                                false,
                                i,
                                0,
                                offerTrackingAttrs,
                                cardId
                            )
                        } else {
                            OfferCardFragment.newInstance(
                                isInventory,
                                customerProfile.userId,
                                0,
                                productModel,
                                calvaFenType,
                                crossSellIndex,
                                false,
                                i,
                                0,
                                offerTrackingAttrs,
                                cardId
                            )
                        }

                        crossSellSubProductOffersList.add(productModel.subProductList!![i])
                        crossSellIndex++

                        // In My Account the cards are ordered by offerPriority (missing = 0),
                        // otherwise in the order they were added
                        val offerPriority = productModel.subProductList!![i].offerPriority
                        if (isMyAccount) {
                            // Cards with the same offerPriority share a key and follow one another
                            // in the order added, as the stable sort below orders the sub-products.
                            crossSellFragmentsMap.getOrPut(offerPriority ?: 0) { ArrayList() }.add(offerCardFragment)
                        } else {
                            // The key is always one less than the current map size, so each card
                            // gets a new, higher key: -1, then 0, then 1. The TreeMap therefore
                            // returns these cards in the order they were added.
                            crossSellFragmentsMap.getOrPut(crossSellFragmentsMap.size - 1) { ArrayList() }.add(offerCardFragment)
                        }
                    }
                }
            }
        }

        // Sort cross-sell offers by priority
        // Only sort if there are 2 or more items
        val crossSellOffers = getCrossSellSubProductOffers()
        // getCrossSellSubProductOffers returns the field itself, so this sort reorders
        // crossSellSubProductOffersList in place.
        if (crossSellOffers.size > 1) {
            Collections.sort(crossSellOffers, OfferPriorityComparator())
        }

        // TreeMap values come out in key order
        val crossSellFragmentsList = ArrayList<BaseScreenFragment>(crossSellFragmentsMap.values.flatten())

        // The first list is cross-sell and the second is inventory; either may be empty.
        return Pair(crossSellFragmentsList, inventoryFragmentsList)
    }

    /**
     * Counts the sub-products that resolvePartnerProductId does not hide. It returns (true, count)
     * when at least one is shown and (false, 0) otherwise, including when the map is null or
     * empty.
     */
    fun countAvailableOffers(offerResponse: OffersResponseModel): Pair<Boolean, Int> {
        val products = offerResponse.crosssellable.products
        val productMap = products.product

        if (productMap == null || productMap.size <= 0) {
            return Pair(false, 0)
        }

        var totalOffers = 0

        for (productTypeKey in productMap.keys) {
            val productModel = productMap[productTypeKey]!!

            // Products with no sub-products add nothing to the count, matching the empty loop in
            // buildOffers.
            if (productModel.subProductList == null || productModel.subProductList!!.isEmpty()) {
                continue
            }

            for (i in productModel.subProductList!!.indices) {
                val partnerProductId = resolvePartnerProductId(productModel, i)
                if ("HIDE" != partnerProductId) {
                    totalOffers++
                }
            }
        }

        return if (totalOffers > 0) {
            Pair(true, totalOffers)
        } else {
            Pair(false, 0)
        }
    }

    /**
     * Sets up the cross-sell pager only when the remote flag is on and its list is non-empty. The
     * inventory pager is handled on its own, based only on whether its list is empty. Each view
     * lookup uses !!, so rootView must contain the ids used here.
     */
    fun setupOffersView(
        rootView: View,
        mDeviceWidth: Float,
        crossSellFragmentList: ArrayList<BaseScreenFragment>,
        inventoryFragmentList: ArrayList<BaseScreenFragment>,
        fm: FragmentManager
    ) {
        // When the flag is on but there are no cross-sell cards, the visibility of cross_sell_con
        // is left unchanged.
        if (AppRemoteConfig.enablePreOffer) {
            if (!crossSellFragmentList.isEmpty()) {
                val crossSellPageAdapter = FragmentPageAdapter(fm, crossSellFragmentList, mDeviceWidth)
                val crossSellPager = rootView.findViewById<AutoScrollViewPager>(R.id.cross_sell_pager)!!

                // With one card, swiping is turned off; the auto-scroll below then always selects
                // page 0, because any index % 1 is 0.
                if (crossSellFragmentList.size <= 1) {
                    crossSellPager.setPagingEnabled(false)
                }

                crossSellPager.adapter = crossSellPageAdapter
                crossSellPager.clipToPadding = false
                crossSellPager.pageMargin = 4.dipToPxInt()

                // The next page the auto-scroll will select. The listener sets it to whatever page
                // is shown, so after a manual swipe the next tick stays on that page before moving
                // on.
                var currentPagePco = 0
                crossSellPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() { override fun onPageSelected(position: Int) { currentPagePco = position } })

                // Keeps up to three pages on each side of the current one alive, so neighbouring
                // cards are not rebuilt while scrolling.
                crossSellPager.offscreenPageLimit = 3

                if (crossSellFragmentList.size > 0) {
                    crossSellPager.post(object : Runnable {
                        override fun run() {
                            crossSellPager.currentItem = currentPagePco
                            // With 3 cards the pager shows 0, 1, 2, 0 and so on, one step every
                            // 5000 ms. If the user swipes to page 2, the next tick re-selects 2
                            // and the one after selects 0.
                            currentPagePco = ++currentPagePco % crossSellFragmentList.size
                            // The runnable reposts itself every 5000 ms through the pager, so
                            // once the pager is detached it waits in the pager and goes with it.
                            crossSellPager.postDelayed(this, 5000)
                        }
                    })
                }

                rootView.findViewById<ConstraintLayout>(R.id.cross_sell_con)!!.visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.text)!!.text = MainApplication.appContext.getString(R.string.tools_index_84)
            }
        } else {
            // With the flag off, the cross-sell container is hidden even when cards exist.
            rootView.findViewById<ConstraintLayout>(R.id.cross_sell_con)!!.visibility = View.GONE
        }

        // Inventory
        if (!inventoryFragmentList.isEmpty()) {
            val page1Adapter = FragmentPageAdapter(fm, inventoryFragmentList, mDeviceWidth)
            val offerPager1 = rootView.findViewById<AutoScrollViewPager>(R.id.offer_pager1)!!

            // As with cross-sell, a single inventory card cannot be swiped.
            if (inventoryFragmentList.size <= 1) {
                offerPager1.setPagingEnabled(false)
            }

            offerPager1.adapter = page1Adapter
            offerPager1.pageMargin = 4.dipToPxInt()
            offerPager1.clipToPadding = false

            // Follows the same page-tracking scheme as currentPagePco, with its own listener and
            // counter.
            var currentPageInventory = 0
            offerPager1.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() { override fun onPageSelected(pos: Int) { currentPageInventory = pos } })

            offerPager1.offscreenPageLimit = 3

            rootView.findViewById<ConstraintLayout>(R.id.inventory_cions)!!.visibility = View.VISIBLE

            if (inventoryFragmentList.size > 0) {
                offerPager1.post(object : Runnable {
                    override fun run() {
                        offerPager1.currentItem = currentPageInventory
                        // Wraps to 0 after the last inventory card, so the pager cycles endlessly
                        // every 5000 ms.
                        currentPageInventory = ++currentPageInventory % inventoryFragmentList.size
                        offerPager1.postDelayed(this, 5000)
                    }
                })
            }
        } else {
            // With no inventory cards the inventory container is hidden, whatever the remote flag
            // is.
            rootView.findViewById<ConstraintLayout>(R.id.inventory_cions)!!.visibility = View.GONE
        }
    }

    /**
     * Returns the shared list itself rather than a copy, so callers see later changes to it. If
     * buildOffers has never assigned it, reading the lateinit field throws.
     */
    fun getCrossSellSubProductOffers(): ArrayList<SubProductModel> {
        return crossSellSubProductOffersList
    }

    /**
     * Returns the inventory list in the order its cards were built; unlike the cross-sell list, it
     * is never sorted.
     */
    fun getInventorySubProductOffers(): ArrayList<SubProductModel> {
        return inventorySubProductOffersList
    }
}
