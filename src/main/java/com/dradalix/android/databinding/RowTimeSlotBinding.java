/*
 * Holds the two text views of the row_time_slot layout, one for availability and one for a start
 * time, under a CardView root. Either inflate overload inflates the layout and then calls bind,
 * and bind can also be used on a card inflated elsewhere. It checks both children before creating
 * the binding.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

public final class RowTimeSlotBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView availability;

  @NonNull
  public final AppCompatTextView startTime;

  /**
   * Private, so every binding is built by bind with both text views resolved.
   */
  private RowTimeSlotBinding(@NonNull CardView rootView, @NonNull AppCompatTextView availability,
      @NonNull AppCompatTextView startTime) {
    this.rootView = rootView;
    this.availability = availability;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the card comes back detached, without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView below does any attaching.
    View root = inflater.inflate(R.layout.row_time_slot, parent, false);
    // Passing true with a null parent cannot work, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTimeSlotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // availability is resolved first, then start_time; whichever is found missing first is what id
    // holds after the break.
    missingId: {
      id = R.id.availability;
      AppCompatTextView availability = ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.start_time;
      AppCompatTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a CardView.
      return new RowTimeSlotBinding((CardView) rootView, availability, startTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
