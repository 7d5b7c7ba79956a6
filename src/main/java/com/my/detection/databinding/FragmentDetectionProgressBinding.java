/*
 * Gives typed access to the views of the fragment_detection_progress layout: text fields, a Lottie
 * animation and its frame, a stop button and an included title bar. The inflate overloads build
 * the tree and pass the root to bind. bind resolves ten children in a fixed order and builds the
 * object only when every one is present. A missing child ends in a NullPointerException naming its
 * ID, and no partial binding is ever returned.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.detection.R;

public final class FragmentDetectionProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carBrandTv;

  @NonNull
  public final TextView carVehicleTv;

  /**
   * Holds a nested binding, not a raw view; callers reach the title bar's own children through it.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final TextView detectionProgressTv;

  @NonNull
  public final TextView detectionResultTv;

  @NonNull
  public final TextView detectionStatusTv;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final FrameLayout lottieLayout;

  @NonNull
  public final Button stopBtn;

  @NonNull
  public final TextView timeTv;

  private FragmentDetectionProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carBrandTv, @NonNull TextView carVehicleTv,
      @NonNull LayoutCommonTitleBinding commonTitleLayout, @NonNull TextView detectionProgressTv,
      @NonNull TextView detectionResultTv, @NonNull TextView detectionStatusTv,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull FrameLayout lottieLayout,
      @NonNull Button stopBtn, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.carBrandTv = carBrandTv;
    this.carVehicleTv = carVehicleTv;
    this.commonTitleLayout = commonTitleLayout;
    this.detectionProgressTv = detectionProgressTv;
    this.detectionResultTv = detectionResultTv;
    this.detectionStatusTv = detectionStatusTv;
    this.lottieAnimationView = lottieAnimationView;
    this.lottieLayout = lottieLayout;
    this.stopBtn = stopBtn;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetectionProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetectionProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; attaching is
    // done separately, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_detection_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetectionProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The checks run in field order, so when several views are missing, the reported ID is the
    // earliest one in this sequence, here starting with car_brand_tv.
    missingId: {
      id = R.id.car_brand_tv;
      TextView carBrandTv = rootView.findViewById(id);
      if (carBrandTv == null) {
        break missingId;
      }

      id = R.id.car_vehicle_tv;
      TextView carVehicleTv = rootView.findViewById(id);
      if (carVehicleTv == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the later lookups; if one
      // of those fails, the nested object is simply dropped along with the other found views.
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.detection_progress_tv;
      TextView detectionProgressTv = rootView.findViewById(id);
      if (detectionProgressTv == null) {
        break missingId;
      }

      id = R.id.detection_result_tv;
      TextView detectionResultTv = rootView.findViewById(id);
      if (detectionResultTv == null) {
        break missingId;
      }

      id = R.id.detection_status_tv;
      TextView detectionStatusTv = rootView.findViewById(id);
      if (detectionStatusTv == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = rootView.findViewById(id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.lottie_layout;
      FrameLayout lottieLayout = rootView.findViewById(id);
      if (lottieLayout == null) {
        break missingId;
      }

      id = R.id.stop_btn;
      Button stopBtn = rootView.findViewById(id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // Every argument is known to be non-null here, which is what the @NonNull fields rely on;
      // the cast assumes the layout's root is a LinearLayout.
      return new FragmentDetectionProgressBinding((LinearLayout) rootView, carBrandTv, carVehicleTv,
          binding_commonTitleLayout, detectionProgressTv, detectionResultTv, detectionStatusTv,
          lottieAnimationView, lottieLayout, stopBtn, timeTv);
    }
    // getResourceName turns the integer ID into package:id/name form, so the message reads as the
    // layout's ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
