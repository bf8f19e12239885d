/*
 * Shows product names in a RecyclerView, and when an action listener is set, lets a row tap select
 * a product through ProductItemClickListener. A null list counts as empty. The view type is fixed
 * at construction and reported for every row. onCreateViewHolder picks one of two row layouts from
 * that type, and the holder looks up its name view by the same ID in either layout.
 */
package myaccount.faq.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.paisabazar.myaccount.model.products.ProductListItemModel;

import java.util.List;
import java.util.Objects;

public final class ProductListAdapter extends RecyclerView.Adapter {
    /**
     * Always 1 as constructed here, so getItemViewType returns 1 for every row and
     * onCreateViewHolder takes the layout used for types other than 2. A value of 0 would fall
     * back to RecyclerView's default type 0, which also takes that layout.
     */
    public final int viewType;
    /**
     * Taken from the first parent passed to onCreateViewHolder and reused for all later inflation.
     */
    public Context context;
    public List<ProductListItemModel> products;
    public ProductActionListener listener;

    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameView;

        public ProductViewHolder(View view) {
            super(view);
            this.nameView = (AppCompatTextView) view.findViewById(2131363692);
        }

        // Adapter that created this holder.
        ProductListAdapter getAdapter() {
            return ProductListAdapter.this;
        }
    }

    public ProductListAdapter(List<ProductListItemModel> list, ProductActionListener productActionListener) {
        this.products = list;
        this.listener = productActionListener;
        this.viewType = 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List<ProductListItemModel> list = this.products;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        switch (this.viewType) {
            case 0:
                return super.getItemViewType(i);
            default:
                return this.viewType;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        ProductListItemModel productListItemModel = this.products.get(i);
        Objects.requireNonNull(productViewHolder);
        // A null item or null name skips setText, so the row keeps whatever text its view already
        // held.
        if (!(productListItemModel == null || productListItemModel.getProductName() == null)) {
            productViewHolder.nameView.setText(productListItemModel.getProductName());
        }
        if (productViewHolder.getAdapter().listener != null) {
            productViewHolder.nameView.setOnClickListener(new ProductItemClickListener(productViewHolder, productListItemModel));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (this.context == null) {
            this.context = viewGroup.getContext();
        }
        return new ProductViewHolder(i == 2 ? LayoutInflater.from(this.context).inflate(2131558500, viewGroup, false) : LayoutInflater.from(this.context).inflate(2131558927, viewGroup, false));
    }

    public interface ProductActionListener {
    }
}
