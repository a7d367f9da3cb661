/*
 * Binds the home screen layout, mixing three nested layout bindings with plain views. Some of
 * those views exist only in some layout variants. bind resolves required views in order, throwing
 * a NullPointerException for the first missing one. Nested layouts are handed to their own
 * binding's bind, while optional views are looked up without any check and may stay null. Callers
 * must null-check the fields marked @Nullable, such as the mobile tab group, before use. The
 * fields marked @NonNull are guaranteed once the binding exists.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a whole binding for the included cart layout rather than a single view. Its children are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayoutHomeCartBinding cartLayout;

  /**
   * May be null because bind looks it up without requiring it. Code using this field must check
   * for null first.
   */
  @Nullable
  public final Guideline endGuideline;

  @Nullable
  public final View endSeparator;

  @NonNull
  public final LayoutHomeMenuBinding menuLayout;

  /**
   * Nullable like the other mobile tab fields. All three are looked up independently, so any one
   * of them can be missing on its own.
   */
  @Nullable
  public final MaterialButton mobileCartTab;

  @Nullable
  public final MaterialButton mobileMenuTab;

  @Nullable
  public final MaterialButtonToggleGroup mobileTabs;

  @NonNull
  public final LayoutHomeWaiterRecentOrdersBinding recentOrdersLayout;

  @Nullable
  public final Guideline startGuideline;

  @Nullable
  public final View startSeparator;

  @NonNull
  public final AppCompatTextView versionBadge;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHomeCartBinding cartLayout, @Nullable Guideline endGuideline,
      @Nullable View endSeparator, @NonNull LayoutHomeMenuBinding menuLayout,
      @Nullable MaterialButton mobileCartTab, @Nullable MaterialButton mobileMenuTab,
      @Nullable MaterialButtonToggleGroup mobileTabs,
      @NonNull LayoutHomeWaiterRecentOrdersBinding recentOrdersLayout,
      @Nullable Guideline startGuideline, @Nullable View startSeparator,
      @NonNull AppCompatTextView versionBadge) {
    this.rootView = rootView;
    this.cartLayout = cartLayout;
    this.endGuideline = endGuideline;
    this.endSeparator = endSeparator;
    this.menuLayout = menuLayout;
    this.mobileCartTab = mobileCartTab;
    this.mobileMenuTab = mobileMenuTab;
    this.mobileTabs = mobileTabs;
    this.recentOrdersLayout = recentOrdersLayout;
    this.startGuideline = startGuideline;
    this.startSeparator = startSeparator;
    this.versionBadge = versionBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the required lookups assign id. The optional lookups in between leave it unchanged, so
    // a break always reports a required id.
    missingId: {
      id = R.id.cart_layout;
      View cartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartLayout == null) {
        break missingId;
      }
      // The found view is passed to LayoutHomeCartBinding.bind, and that binding object, not the
      // raw view, is what this class stores.
      LayoutHomeCartBinding binding_cartLayout = LayoutHomeCartBinding.bind(cartLayout);

      // Optional: only present in some layout variants
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.end_guideline);

      View endSeparator = ViewBindings.findChildViewById(rootView, R.id.end_separator);

      // Example: if menu_layout is missing, the two optional lookups just before this point do not
      // touch id. id becomes R.id.menu_layout here and that name is the one reported.
      id = R.id.menu_layout;
      View menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }
      LayoutHomeMenuBinding binding_menuLayout = LayoutHomeMenuBinding.bind(menuLayout);

      MaterialButton mobileCartTab = ViewBindings.findChildViewById(rootView, R.id.mobile_cart_tab);

      MaterialButton mobileMenuTab = ViewBindings.findChildViewById(rootView, R.id.mobile_menu_tab);

      MaterialButtonToggleGroup mobileTabs = ViewBindings.findChildViewById(rootView, R.id.mobile_tabs);

      id = R.id.recent_orders_layout;
      View recentOrdersLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentOrdersLayout == null) {
        break missingId;
      }
      LayoutHomeWaiterRecentOrdersBinding binding_recentOrdersLayout = LayoutHomeWaiterRecentOrdersBinding.bind(recentOrdersLayout);

      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.start_guideline);

      View startSeparator = ViewBindings.findChildViewById(rootView, R.id.start_separator);

      id = R.id.version_badge;
      AppCompatTextView versionBadge = ViewBindings.findChildViewById(rootView, id);
      if (versionBadge == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. The five optional views are
      // passed through as found, null or not.
      return new FragmentHomeBinding((ConstraintLayout) rootView, binding_cartLayout, endGuideline,
          endSeparator, binding_menuLayout, mobileCartTab, mobileMenuTab, mobileTabs,
          binding_recentOrdersLayout, startGuideline, startSeparator, versionBadge);
    }
    // Because optional views never assign id, this message can only name cart_layout, menu_layout,
    // recent_orders_layout or version_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
