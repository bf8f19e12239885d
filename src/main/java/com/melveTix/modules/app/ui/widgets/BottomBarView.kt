/*
 * Builds a row of bottom-bar tabs from a fixed product order and rebuilds it whenever the offer
 * count or SBM eligibility changes. onAttachedToWindow sets up the LiveData observers and runs the
 * first build. buildProducts inflates one item per product and records each view with its product
 * key in productViews, and selectProduct walks those pairs to style the highlighted tab.
 * selectedProduct is kept across rebuilds, so the highlight is reapplied to the new views. A tap
 * selects its tab before notifying bottomBarClickListener.
 */
package com.melveTix.modules.app.ui.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.pb.module.home.view.model.HomeProduct
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.modules.bureau.utils.ProductsEligibilityChecker
import app.bureau.BureauDataManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BottomBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), KoinComponent {

    interface OnBottomBarClickListener {
        fun onProductClick(product: String)
    }

    /**
     * Rebuilt on every buildProducts call; holds the tabs currently shown, in display order.
     */
    private val products = ArrayList<HomeProduct>()
    /**
     * Last count received from refreshTrigger; zero or less leaves out the Offers tab.
     */
    private var offerCount = DEFAULT_INT
    @JvmField var bottomBarClickListener: OnBottomBarClickListener? = null

    /**
     * Product key to highlight; it survives rebuilds so the new views get the same selection.
     */
    private var selectedProduct: String = "HOME"

    /**
     * Links an item view to its product key, so selectProduct can find a tab without reading its
     * title.
     */
    private data class ProductViewPair(val view: View, val product: String)

    private val productViews = ArrayList<ProductViewPair>()

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (AppRemoteConfig.enableBottombarSbm) {
            // Resolved lazily inside this branch, so the checker is only looked up when the flag
            // is on. The emitted value is ignored; the SBM tab follows
            // AppPrefs.showSbmInBottomBar.
            val bureauProductsEligibilityChecker: ProductsEligibilityChecker by inject()
            // Observe SBM eligibility
            findViewTreeLifecycleOwner()?.let { owner ->
                bureauProductsEligibilityChecker.bottomBarSbmEligible.observe(owner) { eligible -> buildProducts() }
            }
        } else {
            // Disable the feature — reset preference so SBM tab is never shown
            AppPrefs.showSbmInBottomBar = false
        }
        // Registered whether or not the SBM flag is on, provided a lifecycle owner is found; a
        // null count is treated as zero.
        findViewTreeLifecycleOwner()?.let { owner ->
            // The trigger carries the offer count OffersObserver publishes: it drives the Offers tab and its badge.
            BureauDataManager.refreshTrigger.observe(owner) { count -> offerCount = count ?: DEFAULT_INT; buildProducts() }
        }
        // Builds once right away so the bar has tabs even if neither observer has emitted yet.
        buildProducts()
    }

    /**
     * Clears productViews along with the children, because buildProducts calls this before
     * inflating, and selectProduct should only touch views still in the layout.
     */
    override fun removeAllViews() {
        super.removeAllViews()
        productViews.clear()
    }

    /**
     * Order is fixed. With offerCount 3 and the SBM preference off, the tabs are HOME, PAO,
     * BUREAU, MA and the badge reads 3. With offerCount 0 the PAO tab is dropped.
     */
    fun buildProducts() {
        val list = mutableListOf<HomeProduct>()
        list.add(HomeProduct("HOME", "Home"))
        if (offerCount > 0)
            list.add(HomeProduct("PAO", "Offers"))
        list.add(HomeProduct("BUREAU", "Credit Score"))
        // Only show SBM tab when the preference is set
        if (AppPrefs.showSbmInBottomBar) {
            list.add(HomeProduct("SBM", "Step Up Card"))
        }
        list.add(HomeProduct("MA", "My Account"))
        products.clear()
        products.addAll(list)

        removeAllViews()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as android.view.LayoutInflater
        products.forEach { product ->
            val itemView = inflater.inflate(R.layout.home_bottom_bar_item, this, false) as ConstraintLayout

            val roundButton: com.google.android.material.button.MaterialButton = itemView.findViewById(R.id.roundButton)!!
            val buttonText: TextView = itemView.findViewById(R.id.sectionHeader)!!
            val textView: TextView = itemView.findViewById(R.id.offerCount)!!
            // Inflated with attachToRoot false so the layout params come from this parent, then
            // added explicitly, which keeps the product order.
            addView(itemView)

            productViews.add(ProductViewPair(itemView, product.product))

            // The count badge belongs only to the Offers tab; every other tab sets it to GONE so
            // it takes no space.
            if (product.product == "PAO") {
                textView.visibility = VISIBLE
            } else {
                textView.visibility = GONE
            }

            when (product.product) {
                "PAO" -> {
                    roundButton.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.bottom_bar_paoad, context.theme)
                    textView.text = offerCount.toString()
                }

                "HOME" -> {
                    roundButton.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.bottom_bar_home, context.theme)
                }

                "MA" -> {
                    roundButton.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.bottom_bar_ma, context.theme)
                }

                "BUREAU" -> {
                    roundButton.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.bottom_bar_cs, context.theme)
                }

                "SBM" -> {
                    roundButton.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.bottom_bar_sbm, context.theme)
                }

                else -> {}
            }

            buttonText.text = product.title
            // Selection is updated before the listener runs, so the tapped tab is already
            // highlighted when the listener is called.
            itemView.setOnClickListener {
                selectProduct(product.product)
                bottomBarClickListener?.onProductClick(product.product)
            }
        }
        // New item views start unselected, so the saved selection is reapplied here. If that
        // product is no longer listed, such as PAO after the count drops to zero, no tab is
        // highlighted.
        selectProduct(selectedProduct)
    }

    fun selectProduct(product: String) {
        selectedProduct = product
        productViews.forEach { pair ->
            val btn: Button =
                pair.view.findViewById(R.id.roundButton)!!
            val label: TextView = pair.view.findViewById(R.id.sectionHeader)!!
            // Only buttons whose state differs are restyled. A fresh, unselected tab keeps its
            // layout's default label style, because the first branch needs isSelected to be true
            // already.
            if (selectedProduct != pair.product && btn.isSelected) {
                btn.isSelected = false
                label.setTextColor(ContextCompat.getColor(context, R.color.npa_txt_666666))
                label.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
            } else if (selectedProduct == pair.product && !btn.isSelected) {
                btn.isSelected = true
                label.setTextColor(ContextCompat.getColor(context, R.color.black))
                label.setTypeface(Typeface.create("sans-serif", Typeface.BOLD))
            }
        }
    }

    fun setBottomBarClickListener(clickListener: OnBottomBarClickListener) {
        this.bottomBarClickListener = clickListener
    }
}
