/*
 * A typed view binding for the fragment_car_table layout: a list, a nested common title binding, a
 * tab row and seven vehicle text views under a LinearLayout root. Both inflate methods end in
 * bind, which finds each required view by id in a fixed order and builds the binding. If a view
 * cannot be found, bind throws a NullPointerException naming the first missing id. Instances come
 * only from bind through the private constructor, so every view field has passed a null check.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.detection.R;

public final class FragmentCarTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView carTypeRv;

  /**
   * This is the included title layout's own binding class, not a raw View.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView vehicleBodyTypeTv;

  @NonNull
  public final TextView vehicleDisplacementTv;

  @NonNull
  public final TextView vehicleEngineModelTv;

  @NonNull
  public final TextView vehicleGearboxTv;

  @NonNull
  public final TextView vehicleImportFlagTv;

  @NonNull
  public final TextView vehicleNameTv;

  @NonNull
  public final TextView vehiclePowerTv;

  /**
   * Only bind calls this, after each view lookup has succeeded.
   */
  private FragmentCarTableBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView carTypeRv,
      @NonNull LayoutCommonTitleBinding commonTitleLayout, @NonNull LinearLayout tabLayout,
      @NonNull TextView vehicleBodyTypeTv, @NonNull TextView vehicleDisplacementTv,
      @NonNull TextView vehicleEngineModelTv, @NonNull TextView vehicleGearboxTv,
      @NonNull TextView vehicleImportFlagTv, @NonNull TextView vehicleNameTv,
      @NonNull TextView vehiclePowerTv) {
    this.rootView = rootView;
    this.carTypeRv = carTypeRv;
    this.commonTitleLayout = commonTitleLayout;
    this.tabLayout = tabLayout;
    this.vehicleBodyTypeTv = vehicleBodyTypeTv;
    this.vehicleDisplacementTv = vehicleDisplacementTv;
    this.vehicleEngineModelTv = vehicleEngineModelTv;
    this.vehicleGearboxTv = vehicleGearboxTv;
    this.vehicleImportFlagTv = vehicleImportFlagTv;
    this.vehicleNameTv = vehicleNameTv;
    this.vehiclePowerTv = vehiclePowerTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarTableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; with attachToParent true it must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_car_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any failed lookup skips the return and lands on the error path below, with id
    // still holding the failing lookup.
    missingId: {
      id = R.id.car_type_rv;
      RecyclerView carTypeRv = rootView.findViewById(id);
      if (carTypeRv == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // The include's root is bound through its own binding class, so callers reach the title's
      // views through that nested binding.
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.tab_layout;
      LinearLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_body_type_tv;
      TextView vehicleBodyTypeTv = rootView.findViewById(id);
      if (vehicleBodyTypeTv == null) {
        break missingId;
      }

      id = R.id.vehicle_displacement_tv;
      TextView vehicleDisplacementTv = rootView.findViewById(id);
      if (vehicleDisplacementTv == null) {
        break missingId;
      }

      id = R.id.vehicle_engine_model_tv;
      TextView vehicleEngineModelTv = rootView.findViewById(id);
      if (vehicleEngineModelTv == null) {
        break missingId;
      }

      id = R.id.vehicle_gearbox_tv;
      TextView vehicleGearboxTv = rootView.findViewById(id);
      if (vehicleGearboxTv == null) {
        break missingId;
      }

      id = R.id.vehicle_import_flag_tv;
      TextView vehicleImportFlagTv = rootView.findViewById(id);
      if (vehicleImportFlagTv == null) {
        break missingId;
      }

      id = R.id.vehicle_name_tv;
      TextView vehicleNameTv = rootView.findViewById(id);
      if (vehicleNameTv == null) {
        break missingId;
      }

      id = R.id.vehicle_power_tv;
      TextView vehiclePowerTv = rootView.findViewById(id);
      if (vehiclePowerTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new FragmentCarTableBinding((LinearLayout) rootView, carTypeRv,
          binding_commonTitleLayout, tabLayout, vehicleBodyTypeTv, vehicleDisplacementTv,
          vehicleEngineModelTv, vehicleGearboxTv, vehicleImportFlagTv, vehicleNameTv,
          vehiclePowerTv);
    }
    // Turns the int id into its full resource name, e.g. one ending in ":id/vehicle_power_tv", so
    // the message names the view instead of giving a number. Only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
