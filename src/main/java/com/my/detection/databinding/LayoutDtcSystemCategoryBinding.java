/*
 * Holds typed references to the views of the layout_dtc_system_category layout, created either by
 * inflating that layout or by binding a view tree that already exists. Both inflate overloads end
 * in bind, which looks up each child by ID in a fixed order and stops at the first one it cannot
 * find. The root ConstraintLayout also serves as the dtcItemBg field. Every field is final, so an
 * instance never changes after construction.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.my.detection.R;

public final class LayoutDtcSystemCategoryBinding implements ViewBinding {
  /**
   * Same object as dtcItemBg, because bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dtcCountTv;

  @NonNull
  public final ImageView dtcImg;

  @NonNull
  public final ConstraintLayout dtcItemBg;

  @NonNull
  public final TextView dtcNameTv;

  @NonNull
  public final TextView dtcStatusTv;

  @NonNull
  public final TextView faultCountTv;

  /**
   * Private so that instances come only from bind, which has already checked every looked-up
   * argument against null.
   */
  private LayoutDtcSystemCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dtcCountTv, @NonNull ImageView dtcImg,
      @NonNull ConstraintLayout dtcItemBg, @NonNull TextView dtcNameTv,
      @NonNull TextView dtcStatusTv, @NonNull TextView faultCountTv) {
    this.rootView = rootView;
    this.dtcCountTv = dtcCountTv;
    this.dtcImg = dtcImg;
    this.dtcItemBg = dtcItemBg;
    this.dtcNameTv = dtcNameTv;
    this.dtcStatusTv = dtcStatusTv;
    this.faultCountTv = faultCountTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDtcSystemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes get no parent LayoutParams and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDtcSystemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because an attaching inflate returns the parent rather than the
    // new root, and bind must receive the root; the parent, if given, only shapes the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_dtc_system_category, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDtcSystemCategoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.dtc_count_tv;
      TextView dtcCountTv = rootView.findViewById(id);
      if (dtcCountTv == null) {
        break missingId;
      }

      id = R.id.dtc_img;
      ImageView dtcImg = rootView.findViewById(id);
      if (dtcImg == null) {
        break missingId;
      }

      // No lookup here, because the root itself is dtcItemBg. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException before the remaining three IDs are
      // checked.
      ConstraintLayout dtcItemBg = (ConstraintLayout) rootView;

      id = R.id.dtc_name_tv;
      TextView dtcNameTv = rootView.findViewById(id);
      if (dtcNameTv == null) {
        break missingId;
      }

      id = R.id.dtc_status_tv;
      TextView dtcStatusTv = rootView.findViewById(id);
      if (dtcStatusTv == null) {
        break missingId;
      }

      id = R.id.fault_count_tv;
      TextView faultCountTv = rootView.findViewById(id);
      if (faultCountTv == null) {
        break missingId;
      }

      return new LayoutDtcSystemCategoryBinding((ConstraintLayout) rootView, dtcCountTv, dtcImg,
          dtcItemBg, dtcNameTv, dtcStatusTv, faultCountTv);
    }
    // Here id still holds the last ID tried, which is the missing one. For example, if dtc_name_tv
    // is absent, this resolves R.id.dtc_name_tv, and dtc_status_tv and fault_count_tv are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
