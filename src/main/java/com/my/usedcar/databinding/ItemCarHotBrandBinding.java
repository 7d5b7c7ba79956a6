/*
 * Binds the item_car_hot_brand layout, a LinearLayout containing an image and a label for one
 * brand entry. inflate builds the tree and passes it to bind, which resolves car_hot_brand_img and
 * then car_hot_brand_tv by ID and passes both to the private constructor. A missing child stops
 * binding with a NullPointerException whose message ends with that child's resource name.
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

public final class ItemCarHotBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carHotBrandImg;

  @NonNull
  public final TextView carHotBrandTv;

  private ItemCarHotBrandBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView carHotBrandImg, @NonNull TextView carHotBrandTv) {
    this.rootView = rootView;
    this.carHotBrandImg = carHotBrandImg;
    this.carHotBrandTv = carHotBrandTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarHotBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarHotBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false during inflation so the parent only supplies layout params. addView
    // attaches the view when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_car_hot_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarHotBrandBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so if only car_hot_brand_tv is missing, id still holds that ID
    // when the labeled block is left.
    int id;
    missingId: {
      id = R.id.car_hot_brand_img;
      ImageView carHotBrandImg = rootView.findViewById(id);
      if (carHotBrandImg == null) {
        break missingId;
      }

      id = R.id.car_hot_brand_tv;
      TextView carHotBrandTv = rootView.findViewById(id);
      if (carHotBrandTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemCarHotBrandBinding((LinearLayout) rootView, carHotBrandImg, carHotBrandTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
