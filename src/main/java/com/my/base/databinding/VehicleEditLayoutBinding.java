/*
 * Binds the vehicle_edit_layout view tree, whose root is a FrameLayout, and exposes the EditText
 * car_num_et and the LinearLayout vehicle_num_layout. inflate hands the new tree to bind, which
 * requires both ids and throws naming the first one that is absent.
 */
package com.my.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.base.R;

public final class VehicleEditLayoutBinding implements ViewBinding {
  /**
   * getRoot's FrameLayout return type narrows ViewBinding's View, so callers get FrameLayout
   * methods without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText carNumEt;

  @NonNull
  public final LinearLayout vehicleNumLayout;

  private VehicleEditLayoutBinding(@NonNull FrameLayout rootView, @NonNull EditText carNumEt,
      @NonNull LinearLayout vehicleNumLayout) {
    this.rootView = rootView;
    this.carNumEt = carNumEt;
    this.vehicleNumLayout = vehicleNumLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vehicle_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleEditLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // car_num_et is checked before vehicle_num_layout; if both are missing, the message names
      // car_num_et.
      id = R.id.car_num_et;
      EditText carNumEt = rootView.findViewById(id);
      if (carNumEt == null) {
        break missingId;
      }

      id = R.id.vehicle_num_layout;
      LinearLayout vehicleNumLayout = rootView.findViewById(id);
      if (vehicleNumLayout == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after both lookups pass; any other root type throws
      // ClassCastException here.
      return new VehicleEditLayoutBinding((FrameLayout) rootView, carNumEt, vehicleNumLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
