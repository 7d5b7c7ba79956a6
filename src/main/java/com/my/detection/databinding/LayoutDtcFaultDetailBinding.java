/*
 * Binds the layout_dtc_fault_detail tree, exposing faultNameTv, faultDescribeTv, faultStatus1Tv,
 * faultStatus2Tv and freezeDetailsTv as typed final fields. Both inflate overloads lead to bind,
 * which looks up each child once on the given root. bind either returns a fully populated binding
 * or throws NullPointerException with the name of the first missing id. Fields are set once in the
 * private constructor, so a binding's views never change after creation.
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

public final class LayoutDtcFaultDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faultDescribeTv;

  @NonNull
  public final TextView faultNameTv;

  @NonNull
  public final TextView faultStatus1Tv;

  @NonNull
  public final TextView faultStatus2Tv;

  @NonNull
  public final TextView freezeDetailsTv;

  private LayoutDtcFaultDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView faultDescribeTv, @NonNull TextView faultNameTv,
      @NonNull TextView faultStatus1Tv, @NonNull TextView faultStatus2Tv,
      @NonNull TextView freezeDetailsTv) {
    this.rootView = rootView;
    this.faultDescribeTv = faultDescribeTv;
    this.faultNameTv = faultNameTv;
    this.faultStatus1Tv = faultStatus1Tv;
    this.faultStatus2Tv = faultStatus2Tv;
    this.freezeDetailsTv = freezeDetailsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDtcFaultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDtcFaultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params during inflation; attaching happens separately, so bind
    // gets this layout's root rather than parent. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_dtc_fault_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDtcFaultDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block doubles as an early exit: any null lookup breaks out with id naming that
    // view. The order fault_describe_tv, fault_name_tv, fault_status1_tv, fault_status2_tv,
    // freeze_details_tv decides which one is reported first.
    missingId: {
      id = R.id.fault_describe_tv;
      TextView faultDescribeTv = rootView.findViewById(id);
      if (faultDescribeTv == null) {
        break missingId;
      }

      id = R.id.fault_name_tv;
      TextView faultNameTv = rootView.findViewById(id);
      if (faultNameTv == null) {
        break missingId;
      }

      id = R.id.fault_status1_tv;
      TextView faultStatus1Tv = rootView.findViewById(id);
      if (faultStatus1Tv == null) {
        break missingId;
      }

      id = R.id.fault_status2_tv;
      TextView faultStatus2Tv = rootView.findViewById(id);
      if (faultStatus2Tv == null) {
        break missingId;
      }

      id = R.id.freeze_details_tv;
      TextView freezeDetailsTv = rootView.findViewById(id);
      if (freezeDetailsTv == null) {
        break missingId;
      }

      return new LayoutDtcFaultDetailBinding((LinearLayout) rootView, faultDescribeTv, faultNameTv,
          faultStatus1Tv, faultStatus2Tv, freezeDetailsTv);
    }
    // Builds a readable name, such as package:id/freeze_details_tv, for the exception from the
    // numeric id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
