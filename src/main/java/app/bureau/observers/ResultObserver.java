/*
 * Dispatches LiveData updates to one of three behaviours chosen by kind, and casts owner and
 * argument to the types that behaviour expects. Kind 0 continues the bureau form flow once a
 * consent call finishes. Kind 1 rebuilds the home product list and sends a screen-view analytics
 * event. Any other kind stores a login session when authentication succeeds and then passes the
 * result on. The casts hold only when the constructor was given objects that match its kind; a
 * mismatch fails with ClassCastException inside onChanged.
 */
package app.bureau.observers;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsParams;
import app.analytics.AnalyticsEvent;
import app.helpers.AppHelpers;
import app.analytics.AnalyticsEventFactory;

import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.base.fragments.PbBaseFragment;
import com.pb.core.mvvm.viewModels.BaseVM;
import com.pb.core.network.ApiResult;
import com.pb.core.network.Result;
import com.pb.core.sso.models.response.AuthResponse;
import com.pb.core.sso.models.response.Authorization;
import com.pb.core.utils.Logger;
import com.pb.module.bureau.view.activity.BureauFormActivity;
import com.pb.module.home.view.adapter.HomeProductsAdapter;
import com.pb.module.home.view.fragment.HomeFragment;
import com.pb.module.home.view.model.HomeProduct;
import com.pb.module.home.view.model.HomeProductGroup;
import com.pb.module.home.view.model.HomeProductsObj;
import com.pb.module.home.viewmodel.DashboardHomeViewModel;
import com.pb.module.login.model.GoogleResult;
import app.database.dao.BureauFlowController;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class ResultObserver implements Observer {
   // Selects which of the observer behaviours below runs
   public final int kind;
   /**
    * Kind 0 expects a BureauFormActivity here, kind 1 a HomeFragment, and any other kind a
    * GoogleResult.
    */
   public final Object owner;
   /**
    * Kind 0 expects a BureauProfileResponse here, kind 1 a HomeProductsAdapter, and any other kind
    * a MediatorLiveData that receives the result.
    */
   public final Object argument;

   @Override
   public final void onChanged(Object value) {
      switch (kind) {
      case 0: {
         BureauFormActivity activity = (BureauFormActivity) owner;
         BureauProfileResponse profileResponse = (BureauProfileResponse) argument;
         Result result = (Result) value;
         // SUCCESS and ERROR both navigate with the same arguments, and only success writes a
         // debug log; any other status, such as an in-progress one, does nothing.
         switch (result.getStatus()) {
         case SUCCESS:
            Logger.INSTANCE.getLogTreeBroadcaster().debug("setWhatsAppConsent success");
            BureauFlowController.navigateByBureauStatus(activity, profileResponse, activity.getCounter(), false);
            break;
         case ERROR:
            BureauFlowController.navigateByBureauStatus(activity, profileResponse, activity.getCounter(), false);
            break;
         default:
            break;
         }
         return;
      }
      case 1: {
         PbBaseFragment fragment = (HomeFragment) owner;
         HomeProductsAdapter productsAdapter = (HomeProductsAdapter) argument;
         HomeProductsObj productsObj = (HomeProductsObj) value;
         ArrayList<HomeProductsAdapter.DashBoardHomeItem> items = new ArrayList<>();
         // The flat item list keeps group order: each group with a shown product adds its header,
         // followed by only those products whose show flag is exactly TRUE; a null flag counts as
         // hidden.
         for (HomeProductGroup group : productsObj.getHomeProductGroupList()) {
            // A group gets a header only when at least one of its products is shown
            boolean anyShown = false;
            for (HomeProduct product : group.getProductsList()) {
               if (Objects.equals(product.getShow(), Boolean.TRUE)) {
                  anyShown = true;
                  break;
               }
            }
            if (anyShown) {
               items.add(new HomeProductsAdapter.DashBoardHomeItem.Header(group.getProductGroupLabel()));
               ArrayList<HomeProduct> shownProducts = new ArrayList<>();
               for (HomeProduct product : group.getProductsList()) {
                  if (Objects.equals(product.getShow(), Boolean.TRUE)) {
                     shownProducts.add(product);
                  }
               }
               for (HomeProduct product : shownProducts) {
                  items.add(new HomeProductsAdapter.DashBoardHomeItem.HomeProductItem(product));
               }
            }
         }

         productsAdapter.refreshList(items);
         BaseVM viewModel = (DashboardHomeViewModel) fragment.getViewModel();
         // Builds the analytics product name from the first four characters of each shown product
         // code, so codes "ABCDEF" and "XY" give "ABCD/XY/". Codes shorter than four characters
         // are kept whole.
         StringBuilder builder = new StringBuilder();
         for (HomeProductsAdapter.DashBoardHomeItem item : items) {
            if (item instanceof HomeProductsAdapter.DashBoardHomeItem.HomeProductItem) {
               String productCode = ((HomeProductsAdapter.DashBoardHomeItem.HomeProductItem) item).getHomeProduct().getProduct();
               builder.append(productCode.substring(0, Math.min(4, productCode.length())) + "/");
            }
         }
         String joined = builder.toString();
         // Drop the trailing separator
         int end = joined.length() - 1;
         // For "ABCD/XY/" end is 7, which gives "ABCD/XY". With no product items the string is
         // empty, end is -1 and the clamp to 0 yields "". Newlines are stripped after the trim.
         String productName = joined.substring(0, end >= 0 ? end : 0).replace("\n", "");
         HashMap params = new HashMap();
         params.put("screenName", "homePage");
         params.put("previousScreen", AnalyticsParams.ownerId);
         params.put("productName", productName);
         AnalyticsEvent event = AnalyticsEventFactory.getAnalyticsEvent(Product.MY_ACCOUNT.getProduct(), "screenView", params);
         // The event is sent after refreshList, so it reports the same items the adapter shows.
         AnalyticsManager.INSTANCE.routeEvent(event, viewModel.getApp());
         return;
      }
      default: {
         GoogleResult resultObject = (GoogleResult) owner;
         MutableLiveData mediatorLiveData = (MediatorLiveData) argument;
         ApiResult result = (ApiResult) value;
         if (result instanceof ApiResult.Success) {
            ApiResult.Success success = (ApiResult.Success) result;
            // A session is saved only for a Success whose statusCode is exactly "success"; an
            // Error or any other status code skips the save.
            if (Objects.equals(((AuthResponse) success.getData()).statusCode, "success")) {
               String email = resultObject.getEmail();
               String fullName = resultObject.getFullName();
               Authorization response = ((AuthResponse) success.getData()).response;
               AppHelpers.saveLoginSession(email, fullName, response);
            }
         }
         // The result is forwarded to the mediator in every case, after any session save.
         mediatorLiveData.setValue(result);
         return;
      }
      }
   }

   /**
    * The parameter order (owner, argument, kind) differs from the field order; callers must pass
    * the kind last.
    */
   public ResultObserver(Object owner, Object argument, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.argument = argument;
   }
}
