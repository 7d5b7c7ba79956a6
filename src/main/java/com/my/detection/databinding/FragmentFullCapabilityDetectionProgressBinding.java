/*
 * Gives typed, null-checked access to the views of the fragment_full_capability_detection_progress
 * layout, whose root is a LinearLayout, so callers need not look views up or cast them. The
 * constructor is private, so bind is the only source of instances, and both inflate overloads
 * build the view tree and hand its root to bind. bind looks up twelve required views and wraps the
 * two included title layouts in their own bindings. It then either returns a binding holding every
 * reference or throws, naming the first id it could not find.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.detection.R;

public final class FragmentFullCapabilityDetectionProgressBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button abandonBtn;

  /**
   * 支付
   */
  @NonNull
  public final Button commitPayBtn;

  /**
   * A nested binding rather than a View; the included title's own views are reached through this
   * object.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final LinearLayout detectionChildListLayout;

  @NonNull
  public final FragmentSimpleTitleBinding fragmentSimpleTitleLayout;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView payDetailTv;

  @NonNull
  public final LinearLayout payInfoLayout;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView progressHintTv;

  @NonNull
  public final TextView progressTimeSumTv;

  @NonNull
  public final Button stopBtn;

  /**
   * Private, so the only caller is bind, which has already null-checked every argument; the
   * constructor itself stores the references without any check.
   */
  private FragmentFullCapabilityDetectionProgressBinding(@NonNull LinearLayout rootView,
      @NonNull Button abandonBtn, @NonNull Button commitPayBtn,
      @NonNull LayoutCommonTitleBinding commonTitleLayout,
      @NonNull LinearLayout detectionChildListLayout,
      @NonNull FragmentSimpleTitleBinding fragmentSimpleTitleLayout,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView payDetailTv,
      @NonNull LinearLayout payInfoLayout, @NonNull TextView priceTv,
      @NonNull TextView progressHintTv, @NonNull TextView progressTimeSumTv,
      @NonNull Button stopBtn) {
    this.rootView = rootView;
    this.abandonBtn = abandonBtn;
    this.commitPayBtn = commitPayBtn;
    this.commonTitleLayout = commonTitleLayout;
    this.detectionChildListLayout = detectionChildListLayout;
    this.fragmentSimpleTitleLayout = fragmentSimpleTitleLayout;
    this.lottieAnimationView = lottieAnimationView;
    this.payDetailTv = payDetailTv;
    this.payInfoLayout = payInfoLayout;
    this.priceTv = priceTv;
    this.progressHintTv = progressHintTv;
    this.progressTimeSumTv = progressTimeSumTv;
    this.stopBtn = stopBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the root has no parent to take layout params
   * from and is not attached anywhere.
   */
  @NonNull
  public static FragmentFullCapabilityDetectionProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always runs with attach set to false, and attaching is done by hand afterwards, so
   * bind receives the layout's own root in both cases. With attachToParent true and a null parent,
   * addView throws NullPointerException.
   */
  @NonNull
  public static FragmentFullCapabilityDetectionProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_full_capability_detection_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the NullPointerException for a missing view, a view of the wrong class fails with
   * ClassCastException at its cast, and so does a root that is not a LinearLayout.
   */
  @NonNull
  public static FragmentFullCapabilityDetectionProgressBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A break jumps to the throw below; reaching the return means all twelve lookups found a view.
    // The checks run in alphabetical order of id name, so when several views are missing only the
    // first in that order is reported.
    missingId: {
      id = R.id.abandon_btn;
      Button abandonBtn = (Button) rootView.findViewById(id);
      if (abandonBtn == null) {
        break missingId;
      }

      id = R.id.commit_pay_btn;
      Button commitPayBtn = (Button) rootView.findViewById(id);
      if (commitPayBtn == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // The included view is handed to its binding right after its null check, so any failure
      // inside that bind happens before the later lookups run.
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.detection_child_list_layout;
      LinearLayout detectionChildListLayout = (LinearLayout) rootView.findViewById(id);
      if (detectionChildListLayout == null) {
        break missingId;
      }

      id = R.id.fragment_simple_title_layout;
      View fragmentSimpleTitleLayout = rootView.findViewById(id);
      if (fragmentSimpleTitleLayout == null) {
        break missingId;
      }
      FragmentSimpleTitleBinding binding_fragmentSimpleTitleLayout = FragmentSimpleTitleBinding.bind(fragmentSimpleTitleLayout);

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.pay_detail_tv;
      TextView payDetailTv = (TextView) rootView.findViewById(id);
      if (payDetailTv == null) {
        break missingId;
      }

      id = R.id.pay_info_layout;
      LinearLayout payInfoLayout = (LinearLayout) rootView.findViewById(id);
      if (payInfoLayout == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.progress_hint_tv;
      TextView progressHintTv = (TextView) rootView.findViewById(id);
      if (progressHintTv == null) {
        break missingId;
      }

      id = R.id.progress_time_sum_tv;
      TextView progressTimeSumTv = (TextView) rootView.findViewById(id);
      if (progressTimeSumTv == null) {
        break missingId;
      }

      id = R.id.stop_btn;
      Button stopBtn = (Button) rootView.findViewById(id);
      if (stopBtn == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it must itself be the LinearLayout; the two
      // nested bindings are passed in place of their views.
      return new FragmentFullCapabilityDetectionProgressBinding((LinearLayout) rootView, abandonBtn,
          commitPayBtn, binding_commonTitleLayout, detectionChildListLayout,
          binding_fragmentSimpleTitleLayout, lottieAnimationView, payDetailTv, payInfoLayout,
          priceTv, progressHintTv, progressTimeSumTv, stopBtn);
    }
    // Example: with only stop_btn absent, the eleven earlier checks pass and id still holds
    // stop_btn's value, which getResourceName turns into a readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
