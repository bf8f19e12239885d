// Generated-code stand-in: the Android build's data-binding compiler writes this class (the app
// module's DataBinderMapper) from the app's layouts; this build has no such compiler, so it is
// written here by hand. It maps each layout that one of the app's binding classes binds to that
// class, checking the root tag the compiler puts on the layout, exactly as the generated one does.
package com.calralia.paisabazar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.*;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BANNERCARD2 = 1;
  private static final int LAYOUT_BANNERCARD3 = 2;
  private static final int LAYOUT_BANNERCARDWITHICON = 3;
  private static final int LAYOUT_BANNERGROUP = 4;
  private static final int LAYOUT_BANNERITEM = 5;
  private static final int LAYOUT_BANNERITEM3 = 6;
  private static final int LAYOUT_BANNERITEM4 = 7;
  private static final int LAYOUT_BANNERITEM5 = 8;
  private static final int LAYOUT_BANNERSMALL = 9;
  private static final int LAYOUT_HOMEPAGERBANNER = 10;
  private static final int LAYOUT_HOMEPAGERBANNER2 = 11;
  private static final int LAYOUT_HOMEPAGERCARD = 12;
  private static final int LAYOUT_HOMEPAGERDETAIL = 13;
  private static final int LAYOUT_HOMEPAGERIMAGE = 14;
  private static final int LAYOUT_HOMEPRODUCTSHEADER = 15;
  private static final int LAYOUT_ITEMCUSTOMERREVIEW = 16;
  private static final int LAYOUT_ITEMHOMEBANNER = 17;
  private static final int LAYOUT_OPENEDSESSIONDATA = 18;
  private static final int LAYOUT_PRODUCTITEM = 19;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_card2, LAYOUT_BANNERCARD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_card3, LAYOUT_BANNERCARD3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_card_with_icon, LAYOUT_BANNERCARDWITHICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_group, LAYOUT_BANNERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_item, LAYOUT_BANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_item3, LAYOUT_BANNERITEM3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_item4, LAYOUT_BANNERITEM4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_item5, LAYOUT_BANNERITEM5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_small, LAYOUT_BANNERSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pager_banner, LAYOUT_HOMEPAGERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pager_banner2, LAYOUT_HOMEPAGERBANNER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pager_card, LAYOUT_HOMEPAGERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pager_detail, LAYOUT_HOMEPAGERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pager_image, LAYOUT_HOMEPAGERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_products_header, LAYOUT_HOMEPRODUCTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_review, LAYOUT_ITEMCUSTOMERREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_banner, LAYOUT_ITEMHOMEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.opened_session_data, LAYOUT_OPENEDSESSIONDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item, LAYOUT_PRODUCTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_BANNERCARD2: {
          if ("layout/banner_card2_0".equals(tag)) {
            return new BannerCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_card2 is invalid. Received: " + tag);
        }
        case LAYOUT_BANNERCARD3: {
          if ("layout/banner_card3_0".equals(tag)) {
            return new BannerCardSmallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_card3 is invalid. Received: " + tag);
        }
        case LAYOUT_BANNERCARDWITHICON: {
          if ("layout/banner_card_with_icon_0".equals(tag)) {
            return new BannerCardWithIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_card_with_icon is invalid. Received: " + tag);
        }
        case LAYOUT_BANNERGROUP: {
          if ("layout/banner_group_0".equals(tag)) {
            return new BannerGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_group is invalid. Received: " + tag);
        }
        case LAYOUT_BANNERITEM: {
          if ("layout/banner_item_0".equals(tag)) {
            return new BannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_item is invalid. Received: " + tag);
        }
        case LAYOUT_BANNERITEM3: {
          if ("layout/banner_item3_0".equals(tag)) {
            return new HomePagerBannerLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_item3 is invalid. Received: " + tag);
        }
        case LAYOUT_BANNERITEM4: {
          if ("layout/banner_item4_0".equals(tag)) {
            return new BannerItemDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_item4 is invalid. Received: " + tag);
        }
        case LAYOUT_BANNERITEM5: {
          if ("layout/banner_item5_0".equals(tag)) {
            return new BannerItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_item5 is invalid. Received: " + tag);
        }
        case LAYOUT_BANNERSMALL: {
          if ("layout/banner_small_0".equals(tag)) {
            return new BannerCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_small is invalid. Received: " + tag);
        }
        case LAYOUT_HOMEPAGERBANNER: {
          if ("layout/home_pager_banner_0".equals(tag)) {
            return new HomePagerBannerIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_pager_banner is invalid. Received: " + tag);
        }
        case LAYOUT_HOMEPAGERBANNER2: {
          if ("layout/home_pager_banner2_0".equals(tag)) {
            return new HomePagerBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_pager_banner2 is invalid. Received: " + tag);
        }
        case LAYOUT_HOMEPAGERCARD: {
          if ("layout/home_pager_card_0".equals(tag)) {
            return new HomePagerCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_pager_card is invalid. Received: " + tag);
        }
        case LAYOUT_HOMEPAGERDETAIL: {
          if ("layout/home_pager_detail_0".equals(tag)) {
            return new HomePagerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_pager_detail is invalid. Received: " + tag);
        }
        case LAYOUT_HOMEPAGERIMAGE: {
          if ("layout/home_pager_image_0".equals(tag)) {
            return new HomePagerImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_pager_image is invalid. Received: " + tag);
        }
        case LAYOUT_HOMEPRODUCTSHEADER: {
          if ("layout/home_products_header_0".equals(tag)) {
            return new HomeProductsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_products_header is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCUSTOMERREVIEW: {
          if ("layout/item_customer_review_0".equals(tag)) {
            return new CustomerReviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_customer_review is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMHOMEBANNER: {
          if ("layout/item_home_banner_0".equals(tag)) {
            return new HomeBottomBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_banner is invalid. Received: " + tag);
        }
        case LAYOUT_OPENEDSESSIONDATA: {
          if ("layout/opened_session_data_0".equals(tag)) {
            return new SessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for opened_session_data is invalid. Received: " + tag);
        }
        case LAYOUT_PRODUCTITEM: {
          if ("layout/product_item_0".equals(tag)) {
            return new ProductItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for product_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /** None of these layouts has a merge root, so no binding is made from several views. */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pb.core.DataBinderMapperImpl());
    return result;
  }

  /** The app's binding variable ids: 1 is the click listener and 2 the item (as BindingListAdapter sets them). */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "listener");
      sKeys.put(2, "item");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/banner_card2_0", R.layout.banner_card2);
      sKeys.put("layout/banner_card3_0", R.layout.banner_card3);
      sKeys.put("layout/banner_card_with_icon_0", R.layout.banner_card_with_icon);
      sKeys.put("layout/banner_group_0", R.layout.banner_group);
      sKeys.put("layout/banner_item_0", R.layout.banner_item);
      sKeys.put("layout/banner_item3_0", R.layout.banner_item3);
      sKeys.put("layout/banner_item4_0", R.layout.banner_item4);
      sKeys.put("layout/banner_item5_0", R.layout.banner_item5);
      sKeys.put("layout/banner_small_0", R.layout.banner_small);
      sKeys.put("layout/home_pager_banner_0", R.layout.home_pager_banner);
      sKeys.put("layout/home_pager_banner2_0", R.layout.home_pager_banner2);
      sKeys.put("layout/home_pager_card_0", R.layout.home_pager_card);
      sKeys.put("layout/home_pager_detail_0", R.layout.home_pager_detail);
      sKeys.put("layout/home_pager_image_0", R.layout.home_pager_image);
      sKeys.put("layout/home_products_header_0", R.layout.home_products_header);
      sKeys.put("layout/item_customer_review_0", R.layout.item_customer_review);
      sKeys.put("layout/item_home_banner_0", R.layout.item_home_banner);
      sKeys.put("layout/opened_session_data_0", R.layout.opened_session_data);
      sKeys.put("layout/product_item_0", R.layout.product_item);
    }
  }
}
