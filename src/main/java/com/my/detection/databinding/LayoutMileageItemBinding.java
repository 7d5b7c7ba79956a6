/*
 * Ties the LinearLayout root of the layout_mileage_item layout to three TextViews: dtcNameTv,
 * title1Tv and value1Tv. An instance is created either through inflate, which defers to bind, or
 * directly through bind on an existing tree. bind stops at the first missing child and reports it
 * by resource name.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.detection.R;

public final class LayoutMileageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dtcNameTv;

  @NonNull
  public final TextView title1Tv;

  @NonNull
  public final TextView value1Tv;

  /**
   * Private constructor; bind is its only caller and passes the root cast to LinearLayout.
   */
  private LayoutMileageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dtcNameTv,
      @NonNull TextView title1Tv, @NonNull TextView value1Tv) {
    this.rootView = rootView;
    this.dtcNameTv = dtcNameTv;
    this.title1Tv = title1Tv;
    this.value1Tv = value1Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMileageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root's layout_* attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMileageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater itself, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.layout_mileage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMileageItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.dtc_name_tv;
      TextView dtcNameTv = rootView.findViewById(id);
      if (dtcNameTv == null) {
        break missingId;
      }

      // title1_tv and value1_tv are looked up after dtc_name_tv, so a missing dtc_name_tv is
      // reported even when these two are also absent.
      id = R.id.title1_tv;
      TextView title1Tv = rootView.findViewById(id);
      if (title1Tv == null) {
        break missingId;
      }

      id = R.id.value1_tv;
      TextView value1Tv = rootView.findViewById(id);
      if (value1Tv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have passed.
      return new LayoutMileageItemBinding((LinearLayout) rootView, dtcNameTv, title1Tv, value1Tv);
    }
    // id holds whichever of the three IDs failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
