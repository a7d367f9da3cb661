/*
 * Binds the opening-hours layout, whose root is a ConstraintLayout, to typed fields: four
 * Guidelines, three AppCompatTextViews and one RecyclerView. The inflate overloads build the view
 * tree from R.layout.fragment_opening_hours and pass its root to bind. bind resolves each id in a
 * fixed order and stops with a NullPointerException at the first id it cannot find. The class
 * itself only stores references and sets nothing on the views, so any list adapter or text is up
 * to the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

public final class FragmentOpeningHoursBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it, which lets getRoot hand it back
   * with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatTextView endTimeLabel;

  @NonNull
  public final RecyclerView openingHourList;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final AppCompatTextView startTimeLabel;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final AppCompatTextView weekdayLabel;

  private FragmentOpeningHoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull Guideline endGuideline,
      @NonNull AppCompatTextView endTimeLabel, @NonNull RecyclerView openingHourList,
      @NonNull Guideline startGuideline, @NonNull AppCompatTextView startTimeLabel,
      @NonNull Guideline topGuideline, @NonNull AppCompatTextView weekdayLabel) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.endGuideline = endGuideline;
    this.endTimeLabel = endTimeLabel;
    this.openingHourList = openingHourList;
    this.startGuideline = startGuideline;
    this.startTimeLabel = startTimeLabel;
    this.topGuideline = topGuideline;
    this.weekdayLabel = weekdayLabel;
  }

  /**
   * Returns the root itself, which is the view a caller attaches to or returns from a container,
   * not any of the child fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpeningHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params stay unresolved until the caller adds the view
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpeningHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only to shape the root's layout params. Attaching stays false
    // here so the call returns the layout root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.fragment_opening_hours, parent, false);
    // A true attachToParent with a null parent reaches addView on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpeningHoursBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_guideline;
      // Guideline is a View subclass, so it is found and required like any visible child. A layout
      // without this guideline fails bind even though the guideline draws nothing.
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.end_time_label;
      AppCompatTextView endTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel == null) {
        break missingId;
      }

      id = R.id.opening_hour_list;
      // Only the reference is stored; no adapter or layout manager is set on the list here.
      RecyclerView openingHourList = ViewBindings.findChildViewById(rootView, id);
      if (openingHourList == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.start_time_label;
      AppCompatTextView startTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLabel == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.weekday_label;
      AppCompatTextView weekdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekdayLabel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of any other type throws
      // ClassCastException at this point.
      return new FragmentOpeningHoursBinding((ConstraintLayout) rootView, bottomGuideline,
          endGuideline, endTimeLabel, openingHourList, startGuideline, startTimeLabel, topGuideline,
          weekdayLabel);
    }
    // The message carries the resource name, e.g. "com.dradalix.android:id/weekday_label", not
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so with both end_guideline and weekday_label absent the message
    // reports end_guideline.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
