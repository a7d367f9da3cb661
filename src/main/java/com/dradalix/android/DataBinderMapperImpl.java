/*
 * Turns a layout's root view into its generated binding object. A static table converts each
 * layout resource id to an internal index from 1 to 16. getDataBinder switches on that index and
 * compares the root view's tag, whose text names the resource folder and layout, against the known
 * tags to pick the binding class. It throws if the tag is null or unknown. getLayoutId maps a tag
 * string back to its resource id, convertBrIdToString maps property ids to names, and
 * collectDependencies supplies one more mapper. The lookup tables are filled in static
 * initializers and only read after that.
 */
package com.dradalix.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradalix.android.databinding.DialogInternetConnectionBindingImpl;
import com.dradalix.android.databinding.DialogLoadingBindingImpl;
import com.dradalix.android.databinding.DialogOrderDetailsBindingImpl;
import com.dradalix.android.databinding.DialogPrintBindingImpl;
import com.dradalix.android.databinding.DisplaySecondaryMainBindingImpl;
import com.dradalix.android.databinding.FragmentPayBindingImpl;
import com.dradalix.android.databinding.FragmentPayBindingSw600dpLandImpl;
import com.dradalix.android.databinding.FragmentPayBindingSw600dpPortImpl;
import com.dradalix.android.databinding.FragmentPrinterSetupBindingImpl;
import com.dradalix.android.databinding.FragmentSplashBindingImpl;
import com.dradalix.android.databinding.LayoutFailedBindingImpl;
import com.dradalix.android.databinding.LayoutFeatureDisableBindingImpl;
import com.dradalix.android.databinding.LayoutHomeCartBindingImpl;
import com.dradalix.android.databinding.LayoutHomeMenuBindingImpl;
import com.dradalix.android.databinding.LayoutHomeWaiterRecentOrdersBindingImpl;
import com.dradalix.android.databinding.LayoutHomeWaiterRecentOrdersBindingSw600dpImpl;
import com.dradalix.android.databinding.LayoutLoadingBindingImpl;
import com.dradalix.android.databinding.LayoutPaymentContextBindingImpl;
import com.dradalix.android.databinding.LayoutTryAgainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal indexes for the sixteen layouts are numbered from 1, so that 0, which
   * SparseIntArray.get returns for a missing key, means the layout id is not handled here.
   */
  private static final int LAYOUT_DIALOGINTERNETCONNECTION = 1;

  private static final int LAYOUT_DIALOGLOADING = 2;

  private static final int LAYOUT_DIALOGORDERDETAILS = 3;

  private static final int LAYOUT_DIALOGPRINT = 4;

  private static final int LAYOUT_DISPLAYSECONDARYMAIN = 5;

  private static final int LAYOUT_FRAGMENTPAY = 6;

  private static final int LAYOUT_FRAGMENTPRINTERSETUP = 7;

  private static final int LAYOUT_FRAGMENTSPLASH = 8;

  private static final int LAYOUT_LAYOUTFAILED = 9;

  private static final int LAYOUT_LAYOUTFEATUREDISABLE = 10;

  private static final int LAYOUT_LAYOUTHOMECART = 11;

  private static final int LAYOUT_LAYOUTHOMEMENU = 12;

  private static final int LAYOUT_LAYOUTHOMEWAITERRECENTORDERS = 13;

  private static final int LAYOUT_LAYOUTLOADING = 14;

  private static final int LAYOUT_LAYOUTPAYMENTCONTEXT = 15;

  private static final int LAYOUT_LAYOUTTRYAGAIN = 16;

  /**
   * Maps a layout resource id to one of the indexes above; it is sized for its 16 entries and
   * filled once by the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Every layout with binding gets one entry here, including fragment_pay and
    // layout_home_waiter_recent_orders, whose folder variants share a single resource id and are
    // told apart later by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_internet_connection, LAYOUT_DIALOGINTERNETCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_order_details, LAYOUT_DIALOGORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_print, LAYOUT_DIALOGPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.display_secondary_main, LAYOUT_DISPLAYSECONDARYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay, LAYOUT_FRAGMENTPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_printer_setup, LAYOUT_FRAGMENTPRINTERSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_failed, LAYOUT_LAYOUTFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feature_disable, LAYOUT_LAYOUTFEATUREDISABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_cart, LAYOUT_LAYOUTHOMECART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_menu, LAYOUT_LAYOUTHOMEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_waiter_recent_orders, LAYOUT_LAYOUTHOMEWAITERRECENTORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading, LAYOUT_LAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_payment_context, LAYOUT_LAYOUTPAYMENTCONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_try_again, LAYOUT_LAYOUTTRYAGAIN);
  }

  /**
   * Builds the binding for a single root view: the resource id picks the switch case and the
   * view's tag picks the class. For example, R.layout.fragment_pay gives index 6, and a tag of
   * layout-sw600dp-land/fragment_pay_0 then yields FragmentPayBindingSw600dpLandImpl. Returns null
   * for a layout id not in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the id is absent from the table, so the method skips to returning null
    // without reading the tag.
    if(localizedLayoutId > 0) {
      // The tag is the only way to know which resource folder's layout was inflated, so its
      // absence is an error rather than a reason to return null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag strings its layout's variants carry and throws
      // IllegalArgumentException for any other tag, so a view inflated from a different layout is
      // rejected instead of bound to the wrong class.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGINTERNETCONNECTION: {
          if("layout/dialog_internet_connection_0".equals(tag)) {
            return new DialogInternetConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_internet_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGORDERDETAILS: {
          if("layout/dialog_order_details_0".equals(tag)) {
            return new DialogOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRINT: {
          if("layout/dialog_print_0".equals(tag)) {
            return new DialogPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_print is invalid. Received: " + tag);
        }
        case  LAYOUT_DISPLAYSECONDARYMAIN: {
          if("layout/display_secondary_main_0".equals(tag)) {
            return new DisplaySecondaryMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for display_secondary_main is invalid. Received: " + tag);
        }
        // fragment_pay has three variants: portrait and landscape for smallest width 600dp, plus
        // the default. Each tag string matches at most one check, so the order of the tests does
        // not change the result.
        case  LAYOUT_FRAGMENTPAY: {
          if("layout-sw600dp-port/fragment_pay_0".equals(tag)) {
            return new FragmentPayBindingSw600dpPortImpl(component, view);
          }
          if("layout-sw600dp-land/fragment_pay_0".equals(tag)) {
            return new FragmentPayBindingSw600dpLandImpl(component, view);
          }
          if("layout/fragment_pay_0".equals(tag)) {
            return new FragmentPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRINTERSETUP: {
          if("layout/fragment_printer_setup_0".equals(tag)) {
            return new FragmentPrinterSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_printer_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFAILED: {
          if("layout/layout_failed_0".equals(tag)) {
            return new LayoutFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFEATUREDISABLE: {
          if("layout/layout_feature_disable_0".equals(tag)) {
            return new LayoutFeatureDisableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_feature_disable is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMECART: {
          if("layout/layout_home_cart_0".equals(tag)) {
            return new LayoutHomeCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMENU: {
          if("layout/layout_home_menu_0".equals(tag)) {
            return new LayoutHomeMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_menu is invalid. Received: " + tag);
        }
        // This layout has two variants, the default and the smallest-width 600dp one, each with
        // its own binding class.
        case  LAYOUT_LAYOUTHOMEWAITERRECENTORDERS: {
          if("layout/layout_home_waiter_recent_orders_0".equals(tag)) {
            return new LayoutHomeWaiterRecentOrdersBindingImpl(component, view);
          }
          if("layout-sw600dp/layout_home_waiter_recent_orders_0".equals(tag)) {
            return new LayoutHomeWaiterRecentOrdersBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_waiter_recent_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADING: {
          if("layout/layout_loading_0".equals(tag)) {
            return new LayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAYMENTCONTEXT: {
          if("layout/layout_payment_context_0".equals(tag)) {
            return new LayoutPaymentContextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_payment_context is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRYAGAIN: {
          if("layout/layout_try_again_0".equals(tag)) {
            return new LayoutTryAgainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_try_again is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not one of the sixteen in the table.
    return null;
  }

  /**
   * The multi-root variant returns null for a null or empty array and otherwise also returns null
   * in every case; only a missing tag on the first view of a known layout throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Converts a tag string back to its layout resource id, returning 0 for a null or unknown tag.
   * The three fragment_pay tags all give the same id, as do the two
   * layout_home_waiter_recent_orders tags.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null from the map, and the null check keeps it from being unboxed,
    // giving 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding property id: 1 gives color and 0 gives _all, while any other id
   * gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list holding a fresh instance of the androidx base adapters mapper
   * on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the property-name table in a nested class so that it is built only when first used, on
   * the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Ids 0 and 1 match the constants in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "color");
    }
  }

  /**
   * Keeps the tag-to-id table in a nested class, so it is built on the first getLayoutId call with
   * a non-null tag, since the class is initialized only when its field is first read.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 19 entries, more than the 16 layouts, because the variant tags of the same layout each
     * need their own key.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/dialog_internet_connection_0", com.dradalix.android.R.layout.dialog_internet_connection);
      sKeys.put("layout/dialog_loading_0", com.dradalix.android.R.layout.dialog_loading);
      sKeys.put("layout/dialog_order_details_0", com.dradalix.android.R.layout.dialog_order_details);
      sKeys.put("layout/dialog_print_0", com.dradalix.android.R.layout.dialog_print);
      sKeys.put("layout/display_secondary_main_0", com.dradalix.android.R.layout.display_secondary_main);
      // Keys are the same tag strings that getDataBinder compares against, so a tag accepted there
      // resolves here to the same resource id.
      sKeys.put("layout-sw600dp-port/fragment_pay_0", com.dradalix.android.R.layout.fragment_pay);
      sKeys.put("layout-sw600dp-land/fragment_pay_0", com.dradalix.android.R.layout.fragment_pay);
      sKeys.put("layout/fragment_pay_0", com.dradalix.android.R.layout.fragment_pay);
      sKeys.put("layout/fragment_printer_setup_0", com.dradalix.android.R.layout.fragment_printer_setup);
      sKeys.put("layout/fragment_splash_0", com.dradalix.android.R.layout.fragment_splash);
      sKeys.put("layout/layout_failed_0", com.dradalix.android.R.layout.layout_failed);
      sKeys.put("layout/layout_feature_disable_0", com.dradalix.android.R.layout.layout_feature_disable);
      sKeys.put("layout/layout_home_cart_0", com.dradalix.android.R.layout.layout_home_cart);
      sKeys.put("layout/layout_home_menu_0", com.dradalix.android.R.layout.layout_home_menu);
      sKeys.put("layout/layout_home_waiter_recent_orders_0", com.dradalix.android.R.layout.layout_home_waiter_recent_orders);
      sKeys.put("layout-sw600dp/layout_home_waiter_recent_orders_0", com.dradalix.android.R.layout.layout_home_waiter_recent_orders);
      sKeys.put("layout/layout_loading_0", com.dradalix.android.R.layout.layout_loading);
      sKeys.put("layout/layout_payment_context_0", com.dradalix.android.R.layout.layout_payment_context);
      sKeys.put("layout/layout_try_again_0", com.dradalix.android.R.layout.layout_try_again);
    }
  }
}
