/*
 * Runs a support-query form with a product selector, an email field, a query field and a submit
 * button. When the view is created it fills the email from the stored profile and the product from
 * the arguments. It loads the product list from the local API cache while that entry is unexpired,
 * and otherwise from the network. It also fetches the support-mail map when none is held. Tapping
 * the selector opens `ProductListFragment` as a child and turns off this form's own taps until the
 * child closes or back is pressed. Submitting validates the fields, maps the product name to its
 * id and looks up that product's mail address in the cached "myAccount/getSupport" answer. It then
 * sends "myAccount/supportMail" and logs an analytics event; `handleResponse` dispatches each
 * answer by its method string.
 */
package app.offers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import myaccount.faq.adapters.ProductListAdapter;
import app.analytics.AnalyticsEventFactory;
import helpers.FormValidator;
import cache.MethodFilter;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.util.remoteConfig.AppRemoteConfig;
import com.melveTix.MainApplication;
import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.base.model.ApiCacheResponse;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.myaccount.model.SupportApiResponseModel;
import com.calralia.paisabazar.myaccount.model.SupportMailApiResponse;
import com.calralia.paisabazar.myaccount.model.products.ProductListItemModel;
import com.calralia.paisabazar.myaccount.model.products.ProductsApiResponseModel;
import com.calralia.paisabazar.myaccount.ui.activity.FaqActivity;
import com.calralia.paisabazar.myaccount.ui.activity.SubmitQueryActivity;
import app.controller.ScopedController;
import cache.ApiCacheDao;
import app.analytics.AnalyticsEvent;
import app.fragments.BaseScreenFragment;
import memory.MemoryCache;
import app.session.prefs.UserPrefs;
import com.jalsania.main.base.utils.MessageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both child-facing interfaces so that this one instance can serve as the product
 * list's `callback` and as its adapter `listener`.
 */
public class SupportQueryFragment extends BaseScreenFragment implements View.OnClickListener, ProductListFragment.ProductListListener, ProductListAdapter.ProductActionListener {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_submit_query, container, false);
    }

    public AppCompatTextView productSelector;
    public AppCompatTextView submitButton;
    public AppCompatEditText emailInput;
    public AppCompatEditText queryInput;
    public ProductListFragment productListFragment;
    /**
     * Filled from the "myAccount/getSupport" answer and checked only to decide whether to fetch it
     * again; submit reads the support map from the API cache instead.
     */
    public HashMap<String, String> supportMails;
    /**
     * Null until the product list arrives, so selector taps before then are ignored; submit also
     * uses it to turn the chosen product name into its id.
     */
    public List<ProductListItemModel> products;

    /**
     * A `parentName` of "FaqActivity" makes a successful submit close the fragment through
     * `FaqActivity`, and a non-null `productName` is shown in the selector in place of the prompt.
     */
    public static SupportQueryFragment newInstance(String parentName,String productName,String previousScreen) {
        SupportQueryFragment supportQueryFragment = new SupportQueryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parentName", parentName);
        bundle.putSerializable("productName", productName);
        bundle.putSerializable("previousScreen", previousScreen);
        supportQueryFragment.setArguments(bundle);
        return supportQueryFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        productSelector = (AppCompatTextView) view.findViewById(R.id.product_selector);
        submitButton = (AppCompatTextView) view.findViewById(R.id.tv_submit_query);
        emailInput = (AppCompatEditText) view.findViewById(R.id.tv_email);
        queryInput = (AppCompatEditText) view.findViewById(R.id.et_query);

        // Must come after the `findViewById` calls above, because it calls methods on
        // `productSelector` and `submitButton`.
        setClickListeners(this);

        BuCustomerProfile user = UserPrefs.getCustomerProfile(getContext());
        if(user != null){
            emailInput.setText(user.getEmailId());
        }

        if (getArguments()!= null && getArguments().getString("productName") != null) {
            productSelector.setText(getArguments().getString("productName"));
            productSelector.setTextColor(getResources().getColor(R.color.secondary_text));
        }

        // On the configured testing number the push token is prefilled into the query box
        if (!TextUtils.isEmpty(AppRemoteConfig.INSTANCE.getTestingNumber()) && AppRemoteConfig.INSTANCE.getTestingNumber().equals(UserPrefs.getMobileNumber(getContext()))) {
            if (!TextUtils.isEmpty(FirebaseInstanceId.getInstance().getToken())) {
                queryInput.setText(FirebaseInstanceId.getInstance().getToken());
            }
        }

        ApiCacheDao apiCacheDao = new ApiCacheDao(getContext()); ApiCacheResponse response=null;
        // The cached answer is marked as from-cache before being sent down the same path as a
        // network answer, so `handleResponse` does not write it into the memory cache again.
        if ((response = apiCacheDao.getResponse("myAccount/productList", ProductsApiResponseModel.class)) != null && response.response != null && !response.isTimeExpire()) {
            ((ProductsApiResponseModel) response.response).setFromCache(true);
            handleResponse(null, response.response, "myAccount/productList");
        } else{
            // The controller reports back to this fragment, so the answer arrives in
            // `handleResponse` under the method "myAccount/productList".
            final ScopedController controller = new ScopedController(getContext(), this, "GET");
            Context context = controller.context;
            controller.execute(new ApiRequest(context, "myAccount/productList", controller.presenter, null, ApiBaseModule.progressParams(context.getString(R.string.api_progress_message)), null, ProductsApiResponseModel.class, true), null, "https://api2.lender.example/BSP/api/v1/");
        }

        // The field lives as long as the fragment instance, so a recreated view skips this request
        // once the map has been received.
        if (supportMails == null || supportMails.isEmpty()) {
            final ScopedController controller = new ScopedController(getContext(), this, "GET");
            Context context = controller.context;
            controller.execute(new ApiRequest(context, "myAccount/getSupport", controller.presenter, null, ApiBaseModule.progressParams(context.getString(R.string.api_progress_message)), null, SupportApiResponseModel.class, true), null, "https://api2.lender.example/MSP/api/v1/");
        }
    }

    /**
     * Called with null to turn off the selector and submit taps while the product list is on top,
     * and with this fragment to turn them back on.
     */
    public final void setClickListeners(View.OnClickListener onClickListener) {

        productSelector.setOnClickListener(onClickListener);
        submitButton.setOnClickListener(onClickListener);
    }

    @Override
    public void handleResponse(Object callback, Object result, String method) {
        // Answers can arrive after the fragment is detached; the branches below call `getString`
        // and `getActivity`, which need an attached fragment.
        if (!isAdded()) {
            return;
        }

        switch (method) {
            case "myAccount/productList": {
                if (!(result instanceof ProductsApiResponseModel)) {
                    return;
                }
                ProductsApiResponseModel apiResponseModel = (ProductsApiResponseModel) result;
                products = apiResponseModel.getResponse();
                // Only network answers are stored under "productCache"; `MethodFilter.instance` is
                // created here the first time it is needed.
                if (!((ProductsApiResponseModel) result).isFromCache()) {
                    if (MethodFilter.instance == null) {
                        MethodFilter.instance = new MethodFilter();
                    }
                    ((MemoryCache) MethodFilter.instance.cache).put("productCache", (ProductsApiResponseModel) result);
                }
                break;
            }
            case "myAccount/supportMail": {

                if (!(result instanceof SupportMailApiResponse)) {
                    return;
                }
                // A false result leaves the form as it is and shows nothing.
                boolean response = ((SupportMailApiResponse) result).response;
                if (response) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put(getString(R.string.param_product), productSelector.getText().toString());
                    ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.analytics_support_mail_submit), params);
                    MessageUtils.showToastShort(getContext(), getString(R.string.message_success_support_query));
                    // Puts back the prompt text, which submit validation rejects, so another query
                    // needs a product picked again.
                    productSelector.setText(getString(R.string.select_product));
                    queryInput.setText("");
                    if (getArguments() != null && "FaqActivity".equals(getArguments().getString("parentName"))) {
                        ((FaqActivity) getActivity()).closeFragment();
                    }
                    if (getActivity() instanceof SubmitQueryActivity) {
                        getActivity().finish();
                    }
                }

                break;

            }

            case "myAccount/getSupport": {
                // The cast is unchecked, and a non-null answer is assumed to have a non-null inner
                // response.
                SupportApiResponseModel response = (SupportApiResponseModel) result;
                if (response != null) {
                    supportMails = response.getResponse().getSupportMail();
                }
                break;
            }

        }
    }

    @Override
    public void handleErrorMessage(Object callback, Object errorMessage, String method) {

    }

    @Override
    public void handleServerError(Object callback, Object serverError, String method) {

    }

    @Override
    public boolean onBackPressed() {
        // Going back pops the child list without running its close handler, so this fragment's own
        // listeners are restored here first.
        setClickListeners(this);
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_selector: {
                // Ignores taps until `products` holds at least one item.
                if (products == null || products.isEmpty()) {
                    return;
                }
                com.pb.core.utils.ViewExtensionsKtKt.hideKeyboard(getActivity().getWindow().getDecorView());
                Bundle bundle = new Bundle();
                // `putParcelableArrayList` needs an `ArrayList`, so this cast relies on the
                // response list being one.
                ArrayList<ProductListItemModel> productList = (ArrayList) products;
                bundle.putParcelableArrayList("productList", productList);
                productListFragment = new ProductListFragment();
                productListFragment.setArguments(bundle);
                // Both fields are set before commit because the child reads `listener` in
                // `onViewCreated`.
                productListFragment.listener = this;
                productListFragment.callback = this;
                final String tag = ProductListFragment.class.getSimpleName();
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_right, R.anim.exit_to_left);
                fragmentTransaction.add(R.id.dynamic_container, productListFragment, tag);
                // The back stack entry and the child's close path both use the class-name tag to
                // find this transaction's fragment.
                fragmentTransaction.addToBackStack(tag);
                fragmentTransaction.commit();
                // Taps on the selector and submit are off while the list covers them, and turned
                // back on by the child's close or by back.
                setClickListeners(null);
                break;
            }

            case R.id.tv_submit_query: {

                final String productName = productSelector.getText().toString().trim();
                final String email = emailInput.getText().toString().trim();
                final String query = queryInput.getText().toString().trim();

                // A selector still showing the prompt text is treated the same as an empty one,
                // and a toast shows the prompt text.
                if (productName.isEmpty() || getString(R.string.select_product).equals(productName)){
                    MessageUtils.showToastShort(getContext(), getString(R.string.select_product));
                    return;
                }

                if (email.isEmpty() || !FormValidator.isValidEmail(email)) {
                    MessageUtils.showToastShort(getContext(), getString(R.string.message_email_error));
                    return;
                }

                if (query.isEmpty()) {
                    MessageUtils.showToastShort(getContext(), getString(R.string.empty_query_message));
                    return;
                }

                // If no product's name equals the selector text, `key` stays null and the check
                // below sends nothing.
                String key = null;
                if (products != null) {
                    for (ProductListItemModel productListItemModel : products) {
                        if (productName.equals(productListItemModel.getProductName())) {
                            key = productListItemModel.getProductId();
                            break;
                        }
                    }
                }

                ApiCacheDao apiCacheDao = new ApiCacheDao(getContext());
                // If the cache has no "myAccount/getSupport" entry, or the map has no address for
                // `key`, the tap ends with no request and no message.
                ApiCacheResponse cacheResponse = apiCacheDao.getResponse("myAccount/getSupport", SupportApiResponseModel.class);
                if (cacheResponse != null && cacheResponse.response != null) {
                    HashMap<String, String> supportMaps = ((SupportApiResponseModel) cacheResponse.response).getResponse().getSupportMail();
                    if (supportMaps != null && key != null && supportMaps.get(key) != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("customerId", UserPrefs.getString(getContext(), "bureau_customer_id"));
                        params.put("productName", productName);
                        // `emailId` is the product's support address from the map; `userEmail` is
                        // the address the customer typed.
                        params.put("emailId", supportMaps.get(key));
                        params.put("userEmail", email);
                        params.put("userQuery", query);
                        final ScopedController controller = new ScopedController(getContext(), this, "GET");
                        Context context = controller.context;
                        controller.execute(new ApiRequest(context, "myAccount/supportMail", controller.presenter, params, ApiBaseModule.progressParams(context.getString(R.string.api_progress_message)), null, SupportMailApiResponse.class, false), null, "https://api2.lender.example/BSP/api/v1/");

                        // The click event is logged as soon as the request is dispatched, before
                        // its result is known.
                        HashMap<String, Object> params1 = new HashMap<>();
                        params1.put("category", "myAccountSupport");
                        params1.put("action", "clicked");
                        params1.put("productName",productName);
                        params1.put("screenName", "submitQuery");
                        params1.put("previousScreen",getPreviousScreen());

                        AnalyticsEvent event = AnalyticsEventFactory.createEvent(Product.MY_ACCOUNT.getProduct(), "buttonClick",params1);
                        AnalyticsManager.INSTANCE.routeEvent(event,getContext());
                    }
                }
                break;
            }
        }
    }
}
