/*
 * Binds the fragment_simple_title layout, whose ConstraintLayout root holds an ImageView, a
 * LinearLayout and three TextViews. inflate builds the tree and passes the root to bind, which
 * resolves the five children in a fixed order and throws on the first absent id, naming it.
 * Because no child is optional, a returned instance has every field set. After construction the
 * instance only holds these references, and callers change the views through the public fields.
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

public final class FragmentSimpleTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  //汽车品牌图标
  @NonNull
  public final ImageView carBrandImg;

  @NonNull
  public final LinearLayout carBrandLayout;

  //汽车的牌照号码
  @NonNull
  public final TextView carNumTv;

  //汽车的型号名称
  @NonNull
  public final TextView carVehicleNameTv;

  //汽车的VIN码
  @NonNull
  public final TextView carVinTv;

  private FragmentSimpleTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carBrandImg, @NonNull LinearLayout carBrandLayout,
      @NonNull TextView carNumTv, @NonNull TextView carVehicleNameTv,
      @NonNull TextView carVinTv) {
    this.rootView = rootView;
    this.carBrandImg = carBrandImg;
    this.carBrandLayout = carBrandLayout;
    this.carNumTv = carNumTv;
    this.carVehicleNameTv = carVehicleNameTv;
    this.carVinTv = carVinTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root rather than the parent and still lets the
    // parent shape its layout params; a true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_simple_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleTitleBinding bind(@NonNull View rootView) {
    // The lookup order is car_brand_img, car_brand_layout, car_num_tv, car_vehicle_name_tv, then
    // car_vin_tv. A layout missing car_num_tv fails on the third lookup, and id still holds
    // car_num_tv for the message.
    int id;
    missingId: {
      id = R.id.car_brand_img;
      ImageView carBrandImg = rootView.findViewById(id);
      if (carBrandImg == null) {
        break missingId;
      }

      id = R.id.car_brand_layout;
      LinearLayout carBrandLayout = rootView.findViewById(id);
      if (carBrandLayout == null) {
        break missingId;
      }

      id = R.id.car_num_tv;
      TextView carNumTv = rootView.findViewById(id);
      if (carNumTv == null) {
        break missingId;
      }

      id = R.id.car_vehicle_name_tv;
      TextView carVehicleNameTv = rootView.findViewById(id);
      if (carVehicleNameTv == null) {
        break missingId;
      }

      id = R.id.car_vin_tv;
      TextView carVinTv = rootView.findViewById(id);
      if (carVinTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, which matches getRoot's return
      // type.
      return new FragmentSimpleTitleBinding((ConstraintLayout) rootView, carBrandImg,
          carBrandLayout, carNumTv, carVehicleNameTv, carVinTv);
    }
    // The failing id is reported by its resource name instead of its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
