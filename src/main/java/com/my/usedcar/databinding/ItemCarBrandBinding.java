/*
 * Binds one row of the item_car_brand layout: a LinearLayout holding a brand image and a brand
 * name text. inflate builds the row, optionally adding it to a parent, and bind finds both
 * children by ID, throwing a NullPointerException that names the first absent ID.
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
import androidx.viewbinding.ViewBinding;

import com.my.usedcar.R;

public final class ItemCarBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carBrandImg;

  @NonNull
  public final TextView carBrandTv;

  private ItemCarBrandBinding(@NonNull LinearLayout rootView, @NonNull ImageView carBrandImg,
      @NonNull TextView carBrandTv) {
    this.rootView = rootView;
    this.carBrandImg = carBrandImg;
    this.carBrandTv = carBrandTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the row take layout params from the
    // container. attachToParent true calls addView directly and so needs a non-null parent.
    View root = inflater.inflate(R.layout.item_car_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // car_brand_img is looked up first, so if both views are absent the error names
      // car_brand_img.
      id = R.id.car_brand_img;
      ImageView carBrandImg = rootView.findViewById(id);
      if (carBrandImg == null) {
        break missingId;
      }

      id = R.id.car_brand_tv;
      TextView carBrandTv = rootView.findViewById(id);
      if (carBrandTv == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout, matching the return type of
      // getRoot.
      return new ItemCarBrandBinding((LinearLayout) rootView, carBrandImg, carBrandTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
