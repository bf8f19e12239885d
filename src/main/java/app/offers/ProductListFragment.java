/*
 * Shows the products handed in through its arguments as a vertical list inside a parent fragment's
 * container, and removes itself when the close view is tapped. The parent sets two public fields
 * before committing: `listener` goes to the adapter for item actions, and `callback` is used on
 * close to give the parent back its own click listeners and remove this fragment by its class-name
 * tag. After recreation those fields start out null, so `onCreate` fills them from the parent
 * fragment when it implements the matching interface.
 */
package app.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import myaccount.faq.adapters.ProductListAdapter;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.myaccount.model.products.ProductListItemModel;
import app.fragments.BaseScreenFragment;

import java.util.ArrayList;

public class ProductListFragment extends BaseScreenFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_product_list, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the plain fields are empty, so take them from the parent fragment.
        if (callback == null && getParentFragment() instanceof ProductListListener) {
            callback = (ProductListListener) getParentFragment();
        }
        if (listener == null && getParentFragment() instanceof ProductListAdapter.ProductActionListener) {
            listener = (ProductListAdapter.ProductActionListener) getParentFragment();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_product_list);
        // The parent puts this list under the key "productList", so the arguments must be set
        // before the view is created; a missing key hands a null list to the adapter.
        ArrayList<ProductListItemModel> productList = getArguments().getParcelableArrayList("productList");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // `listener` is read only once, here, so it has to be set by the parent or by `onCreate`
        // before this runs; a later assignment never reaches the adapter.
        recyclerView.setAdapter(new ProductListAdapter(productList, listener));
        view.findViewById(R.id.tv_close).setOnClickListener(this);
    }

    /**
     * Public so the parent can assign both fields directly on the new instance before the
     * transaction is committed.
     */
    public ProductListAdapter.ProductActionListener listener;
    public ProductListListener callback;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close: {
                // With no callback the close tap does nothing, and the fragment stays on screen.
                if (callback == null) {
                    return;
                }
                ((SupportQueryFragment) callback).setClickListeners((SupportQueryFragment) callback);
                ((SupportQueryFragment) callback).removeChildFragment(ProductListFragment.class.getSimpleName());
                break;
            }
        }
    }

    /**
     * Declares no methods; the parent implements it so `onCreate` can recognise and recover it
     * through `getParentFragment()`.
     */
    public interface ProductListListener {
    }
}
