/*
 * Keeps final references to the eight child views of the layout_full_capability_child_detection
 * layout under a LinearLayout root. The children are four TextViews, two ImageViews, a ProgressBar
 * and a nested LinearLayout. inflate builds the tree from the layout resource and forwards it to
 * bind, which resolves the children one by one in a fixed order. The first child that cannot be
 * found ends the search and is named in a NullPointerException, so a returned instance has every
 * field set.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.detection.R;

public final class LayoutFullCapabilityChildDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fullCapabilityCountDetailTv;

  @NonNull
  public final TextView fullCapabilityDetectionTimeTv;

  @NonNull
  public final ImageView fullCapabilityImg;

  @NonNull
  public final ProgressBar fullCapabilityProgressBar;

  @NonNull
  public final ImageView fullCapabilityStatusImg;

  /**
   * A container inside the root and distinct from rootView; bind finds it by ID rather than
   * reusing the root.
   */
  @NonNull
  public final LinearLayout fullCapabilityStatusLayout;

  @NonNull
  public final TextView fullCapabilityStatusTv;

  @NonNull
  public final TextView fullCapabilityTypeTv;

  /**
   * The parameter order must match the positional arguments bind passes. Several parameters share
   * a type, so swapping two of them would still compile but would fill the wrong fields.
   */
  private LayoutFullCapabilityChildDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fullCapabilityCountDetailTv,
      @NonNull TextView fullCapabilityDetectionTimeTv, @NonNull ImageView fullCapabilityImg,
      @NonNull ProgressBar fullCapabilityProgressBar, @NonNull ImageView fullCapabilityStatusImg,
      @NonNull LinearLayout fullCapabilityStatusLayout, @NonNull TextView fullCapabilityStatusTv,
      @NonNull TextView fullCapabilityTypeTv) {
    this.rootView = rootView;
    this.fullCapabilityCountDetailTv = fullCapabilityCountDetailTv;
    this.fullCapabilityDetectionTimeTv = fullCapabilityDetectionTimeTv;
    this.fullCapabilityImg = fullCapabilityImg;
    this.fullCapabilityProgressBar = fullCapabilityProgressBar;
    this.fullCapabilityStatusImg = fullCapabilityStatusImg;
    this.fullCapabilityStatusLayout = fullCapabilityStatusLayout;
    this.fullCapabilityStatusTv = fullCapabilityStatusTv;
    this.fullCapabilityTypeTv = fullCapabilityTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullCapabilityChildDetectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullCapabilityChildDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // the parent's type without adding the root yet.
    View root = inflater.inflate(R.layout.layout_full_capability_child_detection, parent, false);
    if (attachToParent) {
      // Attached only after inflation, so the value handed to bind is the new root. A non-null
      // parent is required when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullCapabilityChildDetectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this order. For example, if both the progress bar and the status text are
      // absent, the search stops at full_capability_progress_bar, and that is the ID reported.
      id = R.id.full_capability_count_detail_tv;
      TextView fullCapabilityCountDetailTv = rootView.findViewById(id);
      if (fullCapabilityCountDetailTv == null) {
        break missingId;
      }

      id = R.id.full_capability_detection_time_tv;
      TextView fullCapabilityDetectionTimeTv = rootView.findViewById(id);
      if (fullCapabilityDetectionTimeTv == null) {
        break missingId;
      }

      id = R.id.full_capability_img;
      ImageView fullCapabilityImg = rootView.findViewById(id);
      if (fullCapabilityImg == null) {
        break missingId;
      }

      id = R.id.full_capability_progress_bar;
      ProgressBar fullCapabilityProgressBar = rootView.findViewById(id);
      if (fullCapabilityProgressBar == null) {
        break missingId;
      }

      id = R.id.full_capability_status_img;
      ImageView fullCapabilityStatusImg = rootView.findViewById(id);
      if (fullCapabilityStatusImg == null) {
        break missingId;
      }

      id = R.id.full_capability_status_layout;
      // The typed local takes the result through a generic cast, so a view of another class under
      // this ID throws ClassCastException here instead of the missing-view error.
      LinearLayout fullCapabilityStatusLayout = rootView.findViewById(id);
      if (fullCapabilityStatusLayout == null) {
        break missingId;
      }

      id = R.id.full_capability_status_tv;
      TextView fullCapabilityStatusTv = rootView.findViewById(id);
      if (fullCapabilityStatusTv == null) {
        break missingId;
      }

      id = R.id.full_capability_type_tv;
      TextView fullCapabilityTypeTv = rootView.findViewById(id);
      if (fullCapabilityTypeTv == null) {
        break missingId;
      }

      // The arguments are positional and must track the constructor's order. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutFullCapabilityChildDetectionBinding((LinearLayout) rootView,
          fullCapabilityCountDetailTv, fullCapabilityDetectionTimeTv, fullCapabilityImg,
          fullCapabilityProgressBar, fullCapabilityStatusImg, fullCapabilityStatusLayout,
          fullCapabilityStatusTv, fullCapabilityTypeTv);
    }
    // Reached only through a break, so id names the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
