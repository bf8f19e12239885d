/*
 * Applies a product picked from the product list to the support query screen. The list adapter's
 * action listener is cast to SupportQueryFragment, so it must be one. When that fragment has a
 * product list fragment set, the selector shows the chosen name, the fragment's click listeners
 * are set again, and the child fragment is removed by its class's simple name.
 */
package myaccount.faq.adapters;

import android.view.View;

import com.calralia.paisabazar.myaccount.model.products.ProductListItemModel;

import app.offers.ProductListFragment;
import app.offers.SupportQueryFragment;

public final class ProductItemClickListener implements View.OnClickListener {
    public final ProductListAdapter.ProductViewHolder holder;
    public final ProductListItemModel product;

    public ProductItemClickListener(ProductListAdapter.ProductViewHolder productViewHolder, ProductListItemModel productListItemModel) {
        this.holder = productViewHolder;
        this.product = productListItemModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProductListAdapter.ProductViewHolder productViewHolder = this.holder;
        ProductListItemModel productListItemModel = this.product;
        SupportQueryFragment supportQueryFragment = (SupportQueryFragment) productViewHolder.getAdapter().listener;
        // With no product list fragment set, the click does nothing.
        if (supportQueryFragment.productListFragment != null) {
            supportQueryFragment.productSelector.setText(productListItemModel.getProductName());
            supportQueryFragment.productSelector.setTextColor(-16777216);
            supportQueryFragment.setClickListeners(supportQueryFragment);
            supportQueryFragment.removeChildFragment(ProductListFragment.class.getSimpleName());
        }
    }
}
