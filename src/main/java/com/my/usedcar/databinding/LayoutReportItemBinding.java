/*
 * Holds typed references to the views of the report list item layout, so callers need not look
 * each one up again. A binding comes from one of the two inflate overloads, which inflate the
 * layout, or from bind, which takes a root that is already inflated. Both inflate overloads end in
 * bind, which finds each required child by ID and hands them all to the private constructor. If
 * any child is absent, bind throws instead of returning, so a returned binding has every field
 * set.
 */
package com.my.usedcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.my.usedcar.R;

public final class LayoutReportItemBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, which casts it to ConstraintLayout, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carBrandImg;

  @NonNull
  public final TextView carNumberTv;

  @NonNull
  public final TextView carVehicleTv;

  @NonNull
  public final TextView carVinTv;

  @NonNull
  public final ImageView featureIconImg;

  @NonNull
  public final LinearLayout featureLayout;

  @NonNull
  public final TextView featureTv;

  @NonNull
  public final ImageView reportDetailBtn;

  @NonNull
  public final TextView reportReadStatusTv;

  @NonNull
  public final TextView reportTimeTv;

  @NonNull
  public final View viewLine;

  private LayoutReportItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView carBrandImg,
      @NonNull TextView carNumberTv, @NonNull TextView carVehicleTv, @NonNull TextView carVinTv,
      @NonNull ImageView featureIconImg, @NonNull LinearLayout featureLayout,
      @NonNull TextView featureTv, @NonNull ImageView reportDetailBtn,
      @NonNull TextView reportReadStatusTv, @NonNull TextView reportTimeTv,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.carBrandImg = carBrandImg;
    this.carNumberTv = carNumberTv;
    this.carVehicleTv = carVehicleTv;
    this.carVinTv = carVinTv;
    this.featureIconImg = featureIconImg;
    this.featureLayout = featureLayout;
    this.featureTv = featureTv;
    this.reportDetailBtn = reportDetailBtn;
    this.reportReadStatusTv = reportReadStatusTv;
    this.reportTimeTv = reportTimeTv;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the parent only supplies layout parameters; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.layout_report_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportItemBinding bind(@NonNull View rootView) {
    // Keeps the ID of the latest lookup, so the error after the labeled block can name the view
    // that was not found.
    int id;
    // Lookups run in field order, and the first that returns null breaks out of this block and
    // skips the constructor call, so only that first absent ID is reported.
    missingId: {
      id = R.id.car_brand_img;
      ImageView carBrandImg = rootView.findViewById(id);
      if (carBrandImg == null) {
        break missingId;
      }

      id = R.id.car_number_tv;
      TextView carNumberTv = rootView.findViewById(id);
      if (carNumberTv == null) {
        break missingId;
      }

      id = R.id.car_vehicle_tv;
      TextView carVehicleTv = rootView.findViewById(id);
      if (carVehicleTv == null) {
        break missingId;
      }

      id = R.id.car_vin_tv;
      TextView carVinTv = rootView.findViewById(id);
      if (carVinTv == null) {
        break missingId;
      }

      id = R.id.feature_icon_img;
      ImageView featureIconImg = rootView.findViewById(id);
      if (featureIconImg == null) {
        break missingId;
      }

      id = R.id.feature_layout;
      LinearLayout featureLayout = rootView.findViewById(id);
      if (featureLayout == null) {
        break missingId;
      }

      id = R.id.feature_tv;
      TextView featureTv = rootView.findViewById(id);
      if (featureTv == null) {
        break missingId;
      }

      id = R.id.report_detail_btn;
      ImageView reportDetailBtn = rootView.findViewById(id);
      if (reportDetailBtn == null) {
        break missingId;
      }

      id = R.id.report_read_status_tv;
      TextView reportReadStatusTv = rootView.findViewById(id);
      if (reportReadStatusTv == null) {
        break missingId;
      }

      id = R.id.report_time_tv;
      TextView reportTimeTv = rootView.findViewById(id);
      if (reportTimeTv == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, even when all
      // children were found.
      return new LayoutReportItemBinding((ConstraintLayout) rootView, carBrandImg, carNumberTv,
          carVehicleTv, carVinTv, featureIconImg, featureLayout, featureTv, reportDetailBtn,
          reportReadStatusTv, reportTimeTv, viewLine);
    }
    // Turns the numeric ID into its resource name, so the message names the view (for example the
    // view_line entry when only that view is absent).
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
