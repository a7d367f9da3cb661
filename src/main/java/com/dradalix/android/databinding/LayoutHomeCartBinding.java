/*
 * Abstract data-binding holder for the layout_home_cart layout. It exposes twenty views: a
 * cart-type label, an editable comment field, a list of order rows inside a card, price rows for
 * delivery, discount, service, subtotal and total, separators, a footer, a cover layout, and
 * buttons for continuing and for three kinds of new order. No bindable variables are declared, so
 * every field is a fixed view reference set once in the constructor. The inflate and bind
 * overloads supply the default binding component and delegate to ViewDataBinding, which resolves
 * the concrete binding for R.layout.layout_home_cart.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;

public abstract class LayoutHomeCartBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cartType;

  /**
   * The only editable view here, and an AppCompatEditText rather than a text view, so callers read
   * user input from it.
   */
  @NonNull
  public final AppCompatEditText comment;

  @NonNull
  public final MaterialButton continueBtn;

  /**
   * Held as a LinearLayoutCompat, so code can add children or change visibility on the whole
   * group.
   */
  @NonNull
  public final LinearLayoutCompat coverLayout;

  @NonNull
  public final AppCompatTextView deliveryDate;

  @NonNull
  public final AppCompatTextView deliveryPrice;

  @NonNull
  public final AppCompatTextView discountPrice;

  /**
   * A ConstraintLayout group, so the footer views can be shown or hidden together through this one
   * reference.
   */
  @NonNull
  public final ConstraintLayout footerSection;

  /**
   * The four separator fields are plain Views, so any view class in the layout fits them.
   */
  @NonNull
  public final View middleSeparator;

  @NonNull
  public final MaterialButton newDeliveryOrder;

  @NonNull
  public final MaterialButton newEatinOrder;

  @NonNull
  public final MaterialButton newTakeoutOrder;

  /**
   * The RecyclerView that shows the rows; orderRowListLayout is the CardView around it, and hiding
   * the card hides the list too.
   */
  @NonNull
  public final RecyclerView orderRowList;

  @NonNull
  public final CardView orderRowListLayout;

  @NonNull
  public final AppCompatTextView servicePrice;

  @NonNull
  public final AppCompatTextView subtotalPrice;

  @NonNull
  public final View subtotalSeparator;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final AppCompatTextView totalPrice;

  @NonNull
  public final View totalSeparator;

  /**
   * Every view arrives as a parameter already located by the concrete binding, and each is stored
   * in its final field without checks.
   */
  protected LayoutHomeCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cartType, AppCompatEditText comment, MaterialButton continueBtn,
      LinearLayoutCompat coverLayout, AppCompatTextView deliveryDate,
      AppCompatTextView deliveryPrice, AppCompatTextView discountPrice,
      ConstraintLayout footerSection, View middleSeparator, MaterialButton newDeliveryOrder,
      MaterialButton newEatinOrder, MaterialButton newTakeoutOrder, RecyclerView orderRowList,
      CardView orderRowListLayout, AppCompatTextView servicePrice, AppCompatTextView subtotalPrice,
      View subtotalSeparator, View topSeparator, AppCompatTextView totalPrice,
      View totalSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartType = cartType;
    this.comment = comment;
    this.continueBtn = continueBtn;
    this.coverLayout = coverLayout;
    this.deliveryDate = deliveryDate;
    this.deliveryPrice = deliveryPrice;
    this.discountPrice = discountPrice;
    this.footerSection = footerSection;
    this.middleSeparator = middleSeparator;
    this.newDeliveryOrder = newDeliveryOrder;
    this.newEatinOrder = newEatinOrder;
    this.newTakeoutOrder = newTakeoutOrder;
    this.orderRowList = orderRowList;
    this.orderRowListLayout = orderRowListLayout;
    this.servicePrice = servicePrice;
    this.subtotalPrice = subtotalPrice;
    this.subtotalSeparator = subtotalSeparator;
    this.topSeparator = topSeparator;
    this.totalPrice = totalPrice;
    this.totalSeparator = totalSeparator;
  }

  @NonNull
  public static LayoutHomeCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the deprecated overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding mapped to R.layout.layout_home_cart, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutHomeCartBinding>inflateInternal(inflater, R.layout.layout_home_cart, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the inflated root is detached and has no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the caller must add the returned root to a container before
    // it is shown.
    return ViewDataBinding.<LayoutHomeCartBinding>inflateInternal(inflater, R.layout.layout_home_cart, null, false, component);
  }

  public static LayoutHomeCartBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_home_cart for the lookup to match this type; the result is
    // cast down from ViewDataBinding.
    return (LayoutHomeCartBinding)bind(component, view, R.layout.layout_home_cart);
  }
}
