/*
 * Gives typed, null-checked access to the nineteen child views of the fragment_full_title layout,
 * which sit under a LinearLayout root. Fifteen of them are TextViews, and the rest are one
 * ImageView, two LinearLayouts and one ConstraintLayout. Both inflate overloads create the view
 * tree and pass its root to bind, which is the only way to get an instance since the constructor
 * is private. bind looks each view up by id in a fixed order. It either returns a binding holding
 * all of them or throws NullPointerException naming the first id that was absent.
 */
package com.my.detection.databinding;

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

import com.my.detection.R;

public final class FragmentFullTitleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView brandImg;

  @NonNull
  public final LinearLayout brandLayout;

  @NonNull
  public final TextView brandTv;

  @NonNull
  public final TextView carNumTv;

  @NonNull
  public final TextView carTypeDetailTv;

  @NonNull
  public final TextView carTypeTv;

  @NonNull
  public final TextView carVinTv;

  @NonNull
  public final TextView conditionTv;

  @NonNull
  public final TextView detailTv;

  /**
   * Declared as a ConstraintLayout, not a TextView, so despite the Tv suffix only ViewGroup and
   * ConstraintLayout methods are available on it.
   */
  @NonNull
  public final ConstraintLayout detectionDetailsTv;

  @NonNull
  public final TextView detectionDurationTv;

  @NonNull
  public final LinearLayout detectionExpandInfoLayout;

  @NonNull
  public final TextView detectionTimeTv;

  @NonNull
  public final TextView detectionTypeTv;

  @NonNull
  public final TextView eraseDtcFaultTimeTv;

  @NonNull
  public final TextView locationInfoTv;

  @NonNull
  public final TextView pnTv;

  @NonNull
  public final TextView theThirdCarTv;

  @NonNull
  public final TextView voltageTv;

  /**
   * Private; only bind calls it, after every argument has passed its null check, so each public
   * field is non-null for the binding's whole life.
   */
  private FragmentFullTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView brandImg,
      @NonNull LinearLayout brandLayout, @NonNull TextView brandTv, @NonNull TextView carNumTv,
      @NonNull TextView carTypeDetailTv, @NonNull TextView carTypeTv, @NonNull TextView carVinTv,
      @NonNull TextView conditionTv, @NonNull TextView detailTv,
      @NonNull ConstraintLayout detectionDetailsTv, @NonNull TextView detectionDurationTv,
      @NonNull LinearLayout detectionExpandInfoLayout, @NonNull TextView detectionTimeTv,
      @NonNull TextView detectionTypeTv, @NonNull TextView eraseDtcFaultTimeTv,
      @NonNull TextView locationInfoTv, @NonNull TextView pnTv, @NonNull TextView theThirdCarTv,
      @NonNull TextView voltageTv) {
    this.rootView = rootView;
    this.brandImg = brandImg;
    this.brandLayout = brandLayout;
    this.brandTv = brandTv;
    this.carNumTv = carNumTv;
    this.carTypeDetailTv = carTypeDetailTv;
    this.carTypeTv = carTypeTv;
    this.carVinTv = carVinTv;
    this.conditionTv = conditionTv;
    this.detailTv = detailTv;
    this.detectionDetailsTv = detectionDetailsTv;
    this.detectionDurationTv = detectionDurationTv;
    this.detectionExpandInfoLayout = detectionExpandInfoLayout;
    this.detectionTimeTv = detectionTimeTv;
    this.detectionTypeTv = detectionTypeTv;
    this.eraseDtcFaultTimeTv = eraseDtcFaultTimeTv;
    this.locationInfoTv = locationInfoTv;
    this.pnTv = pnTv;
    this.theThirdCarTv = theThirdCarTv;
    this.voltageTv = voltageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent to supply layout params and no attachment.
   */
  @NonNull
  public static FragmentFullTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; attachToParent is honoured only by the explicit addView,
   * so bind always gets the layout's own root rather than the parent. Passing attachToParent true
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentFullTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_full_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any absent view ends in a NullPointerException, while a view found with the wrong class fails
   * with ClassCastException at its cast.
   */
  @NonNull
  public static FragmentFullTitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The nineteen lookups run in alphabetical order of id name, from brand_img to voltage_tv. A
    // break on the first null skips the rest, so when several are missing only the earliest in
    // that order is reported.
    missingId: {
      id = R.id.brand_img;
      ImageView brandImg = (ImageView) rootView.findViewById(id);
      if (brandImg == null) {
        break missingId;
      }

      id = R.id.brand_layout;
      LinearLayout brandLayout = (LinearLayout) rootView.findViewById(id);
      if (brandLayout == null) {
        break missingId;
      }

      id = R.id.brand_tv;
      TextView brandTv = (TextView) rootView.findViewById(id);
      if (brandTv == null) {
        break missingId;
      }

      id = R.id.car_num_tv;
      TextView carNumTv = (TextView) rootView.findViewById(id);
      if (carNumTv == null) {
        break missingId;
      }

      id = R.id.car_type_detail_tv;
      TextView carTypeDetailTv = (TextView) rootView.findViewById(id);
      if (carTypeDetailTv == null) {
        break missingId;
      }

      id = R.id.car_type_tv;
      TextView carTypeTv = (TextView) rootView.findViewById(id);
      if (carTypeTv == null) {
        break missingId;
      }

      id = R.id.car_vin_tv;
      TextView carVinTv = (TextView) rootView.findViewById(id);
      if (carVinTv == null) {
        break missingId;
      }

      id = R.id.condition_tv;
      TextView conditionTv = (TextView) rootView.findViewById(id);
      if (conditionTv == null) {
        break missingId;
      }

      id = R.id.detail_tv;
      TextView detailTv = (TextView) rootView.findViewById(id);
      if (detailTv == null) {
        break missingId;
      }

      id = R.id.detection_details_tv;
      // Cast to ConstraintLayout; if the layout declares another class under this id, the cast
      // fails here even though the view exists.
      ConstraintLayout detectionDetailsTv = (ConstraintLayout) rootView.findViewById(id);
      if (detectionDetailsTv == null) {
        break missingId;
      }

      id = R.id.detection_duration_tv;
      TextView detectionDurationTv = (TextView) rootView.findViewById(id);
      if (detectionDurationTv == null) {
        break missingId;
      }

      id = R.id.detection_expand_info_layout;
      LinearLayout detectionExpandInfoLayout = (LinearLayout) rootView.findViewById(id);
      if (detectionExpandInfoLayout == null) {
        break missingId;
      }

      id = R.id.detection_time_tv;
      TextView detectionTimeTv = (TextView) rootView.findViewById(id);
      if (detectionTimeTv == null) {
        break missingId;
      }

      id = R.id.detection_type_tv;
      TextView detectionTypeTv = (TextView) rootView.findViewById(id);
      if (detectionTypeTv == null) {
        break missingId;
      }

      id = R.id.erase_dtc_fault_time_tv;
      TextView eraseDtcFaultTimeTv = (TextView) rootView.findViewById(id);
      if (eraseDtcFaultTimeTv == null) {
        break missingId;
      }

      id = R.id.location_info_tv;
      TextView locationInfoTv = (TextView) rootView.findViewById(id);
      if (locationInfoTv == null) {
        break missingId;
      }

      id = R.id.pn_tv;
      TextView pnTv = (TextView) rootView.findViewById(id);
      if (pnTv == null) {
        break missingId;
      }

      id = R.id.the_third_car_tv;
      TextView theThirdCarTv = (TextView) rootView.findViewById(id);
      if (theThirdCarTv == null) {
        break missingId;
      }

      id = R.id.voltage_tv;
      TextView voltageTv = (TextView) rootView.findViewById(id);
      if (voltageTv == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view; the root itself is cast rather
      // than looked up, so it must be a LinearLayout.
      return new FragmentFullTitleBinding((LinearLayout) rootView, brandImg, brandLayout, brandTv,
          carNumTv, carTypeDetailTv, carTypeTv, carVinTv, conditionTv, detailTv,
          detectionDetailsTv, detectionDurationTv, detectionExpandInfoLayout, detectionTimeTv,
          detectionTypeTv, eraseDtcFaultTimeTv, locationInfoTv, pnTv, theThirdCarTv, voltageTv);
    }
    // id holds the last value assigned before the break. For example, when the first sixteen views
    // exist and pn_tv does not, id holds pn_tv's id, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
