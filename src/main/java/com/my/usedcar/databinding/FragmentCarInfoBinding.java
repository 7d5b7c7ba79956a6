/*
 * Holds typed references for the fragment_car_info layout, whose LinearLayout root has fifteen
 * required children. Two of these children are included layouts, exposed as their own
 * LayoutCommonTitleBinding and VehicleEditLayoutBinding objects. inflate creates the tree, and
 * bind walks the fifteen ids in a fixed order. bind wraps the two included roots right after
 * finding them and calls the private constructor only if nothing is missing. Callers then work
 * through the public final fields, and getRoot gives the top view for placement in the screen.
 */
package com.my.usedcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.base.databinding.VehicleEditLayoutBinding;
import com.my.usedcar.R;

public final class FragmentCarInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerImg;

  /**
   * Typed as TextView, matching the cast in bind, so code using it gets only TextView methods
   * unless it casts further.
   */
  @NonNull
  public final TextView carBrandEt;

  @NonNull
  public final LinearLayout carBrandLayout;

  @NonNull
  public final LinearLayout carNumLayout;

  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final TextView egbHintTv;

  /**
   * The only field typed as EditText in this binding.
   */
  @NonNull
  public final EditText etAccidentMileage;

  @NonNull
  public final TextView instrumentMileageTv;

  @NonNull
  public final LinearLayout llAccidentMileage;

  @NonNull
  public final LinearLayout llAccidentTime;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final ImageView searchCarBrandBtn;

  @NonNull
  public final Button startDetectionBtn;

  @NonNull
  public final TextView tvAccidentTime;

  @NonNull
  public final VehicleEditLayoutBinding vehicleEditLayout;

  /**
   * Parameters follow the field order, which is also the lookup order in bind. Adding a view means
   * changing the field list, this signature, the assignments and the constructor call at the end
   * of bind together.
   */
  private FragmentCarInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerImg,
      @NonNull TextView carBrandEt, @NonNull LinearLayout carBrandLayout,
      @NonNull LinearLayout carNumLayout, @NonNull LayoutCommonTitleBinding commonTitleLayout,
      @NonNull TextView egbHintTv, @NonNull EditText etAccidentMileage,
      @NonNull TextView instrumentMileageTv, @NonNull LinearLayout llAccidentMileage,
      @NonNull LinearLayout llAccidentTime, @NonNull LinearLayout recordLayout,
      @NonNull ImageView searchCarBrandBtn, @NonNull Button startDetectionBtn,
      @NonNull TextView tvAccidentTime, @NonNull VehicleEditLayoutBinding vehicleEditLayout) {
    this.rootView = rootView;
    this.bannerImg = bannerImg;
    this.carBrandEt = carBrandEt;
    this.carBrandLayout = carBrandLayout;
    this.carNumLayout = carNumLayout;
    this.commonTitleLayout = commonTitleLayout;
    this.egbHintTv = egbHintTv;
    this.etAccidentMileage = etAccidentMileage;
    this.instrumentMileageTv = instrumentMileageTv;
    this.llAccidentMileage = llAccidentMileage;
    this.llAccidentTime = llAccidentTime;
    this.recordLayout = recordLayout;
    this.searchCarBrandBtn = searchCarBrandBtn;
    this.startDetectionBtn = startDetectionBtn;
    this.tvAccidentTime = tvAccidentTime;
    this.vehicleEditLayout = vehicleEditLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root unattached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build fitting layout params. Attaching happens
    // through addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The fifteen lookups run from banner_img to vehicle_edit_layout. If only tv_accident_time is
    // missing, thirteen lookups succeed, id is left at R.id.tv_accident_time, and
    // vehicle_edit_layout is never checked.
    missingId: {
      id = R.id.banner_img;
      ImageView bannerImg = (ImageView) rootView.findViewById(id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.car_brand_et;
      TextView carBrandEt = (TextView) rootView.findViewById(id);
      if (carBrandEt == null) {
        break missingId;
      }

      id = R.id.car_brand_layout;
      LinearLayout carBrandLayout = (LinearLayout) rootView.findViewById(id);
      if (carBrandLayout == null) {
        break missingId;
      }

      id = R.id.car_num_layout;
      LinearLayout carNumLayout = (LinearLayout) rootView.findViewById(id);
      if (carNumLayout == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      // Fetched as a plain View because LayoutCommonTitleBinding.bind handles the views inside the
      // include. The null check here covers only the include's own id.
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // Wrapping right after the null check means anything raised by the nested bind surfaces
      // before egb_hint_tv is looked up.
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.egb_hint_tv;
      TextView egbHintTv = (TextView) rootView.findViewById(id);
      if (egbHintTv == null) {
        break missingId;
      }

      id = R.id.et_accident_mileage;
      EditText etAccidentMileage = (EditText) rootView.findViewById(id);
      if (etAccidentMileage == null) {
        break missingId;
      }

      id = R.id.instrument_mileage_tv;
      TextView instrumentMileageTv = (TextView) rootView.findViewById(id);
      if (instrumentMileageTv == null) {
        break missingId;
      }

      id = R.id.ll_accident_mileage;
      LinearLayout llAccidentMileage = (LinearLayout) rootView.findViewById(id);
      if (llAccidentMileage == null) {
        break missingId;
      }

      id = R.id.ll_accident_time;
      LinearLayout llAccidentTime = (LinearLayout) rootView.findViewById(id);
      if (llAccidentTime == null) {
        break missingId;
      }

      id = R.id.record_layout;
      LinearLayout recordLayout = (LinearLayout) rootView.findViewById(id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.search_car_brand_btn;
      ImageView searchCarBrandBtn = (ImageView) rootView.findViewById(id);
      if (searchCarBrandBtn == null) {
        break missingId;
      }

      id = R.id.start_detection_btn;
      Button startDetectionBtn = (Button) rootView.findViewById(id);
      if (startDetectionBtn == null) {
        break missingId;
      }

      id = R.id.tv_accident_time;
      TextView tvAccidentTime = (TextView) rootView.findViewById(id);
      if (tvAccidentTime == null) {
        break missingId;
      }

      id = R.id.vehicle_edit_layout;
      // This is the last lookup, so a missing vehicle_edit_layout is reported only when all
      // fourteen earlier ids resolved.
      View vehicleEditLayout = rootView.findViewById(id);
      if (vehicleEditLayout == null) {
        break missingId;
      }
      // Same pattern as the title bar: the nested VehicleEditLayoutBinding does its own lookups
      // inside the included View.
      VehicleEditLayoutBinding binding_vehicleEditLayout = VehicleEditLayoutBinding.bind(vehicleEditLayout);

      // The root is cast to LinearLayout only here, so a root of another type throws
      // ClassCastException after every child check has passed.
      return new FragmentCarInfoBinding((LinearLayout) rootView, bannerImg, carBrandEt,
          carBrandLayout, carNumLayout, binding_commonTitleLayout, egbHintTv, etAccidentMileage,
          instrumentMileageTv, llAccidentMileage, llAccidentTime, recordLayout, searchCarBrandBtn,
          startDetectionBtn, tvAccidentTime, binding_vehicleEditLayout);
    }
    // Reached only by a break. id names the failed lookup, and getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
