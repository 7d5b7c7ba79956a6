/*
 * Gives typed access to the collision-report views in the fragment_edr_report layout: two
 * RecyclerViews, a report button, an image and four text fields. Either inflate overload builds
 * the tree, or bind is applied to one built elsewhere. bind resolves eight children in order and
 * fails fast, naming the first missing ID in a NullPointerException.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.detection.R;

public final class FragmentEdrReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collideDetectionResultTv;

  @NonNull
  public final RecyclerView collideEventDetailRv;

  @NonNull
  public final RecyclerView collideEventRv;

  @NonNull
  public final Button edrReportBtn;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView notEventImg;

  @NonNull
  public final TextView title1Tv;

  @NonNull
  public final TextView title2Tv;

  private FragmentEdrReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView collideDetectionResultTv, @NonNull RecyclerView collideEventDetailRv,
      @NonNull RecyclerView collideEventRv, @NonNull Button edrReportBtn, @NonNull TextView hintTv,
      @NonNull ImageView notEventImg, @NonNull TextView title1Tv, @NonNull TextView title2Tv) {
    this.rootView = rootView;
    this.collideDetectionResultTv = collideDetectionResultTv;
    this.collideEventDetailRv = collideEventDetailRv;
    this.collideEventRv = collideEventRv;
    this.edrReportBtn = edrReportBtn;
    this.hintTv = hintTv;
    this.notEventImg = notEventImg;
    this.title1Tv = title1Tv;
    this.title2Tv = title2Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEdrReportBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment means the returned root has no parent and no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEdrReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching is done afterwards and
    // throws at addView if the parent is null.
    View root = inflater.inflate(R.layout.fragment_edr_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEdrReportBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Eight lookups run from collide_detection_result_tv to title2_tv. The order fixes which ID is
    // reported when more than one is absent, and nothing is built until all succeed.
    missingId: {
      id = R.id.collide_detection_result_tv;
      TextView collideDetectionResultTv = rootView.findViewById(id);
      if (collideDetectionResultTv == null) {
        break missingId;
      }

      id = R.id.collide_event_detail_rv;
      RecyclerView collideEventDetailRv = rootView.findViewById(id);
      if (collideEventDetailRv == null) {
        break missingId;
      }

      id = R.id.collide_event_rv;
      RecyclerView collideEventRv = rootView.findViewById(id);
      if (collideEventRv == null) {
        break missingId;
      }

      id = R.id.edr_report_btn;
      Button edrReportBtn = rootView.findViewById(id);
      if (edrReportBtn == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.not_event_img;
      ImageView notEventImg = rootView.findViewById(id);
      if (notEventImg == null) {
        break missingId;
      }

      // Example: a layout lacking both hint_tv and title1_tv fails at hint_tv, since that lookup
      // comes first and breaks before this one runs.
      id = R.id.title1_tv;
      TextView title1Tv = rootView.findViewById(id);
      if (title1Tv == null) {
        break missingId;
      }

      id = R.id.title2_tv;
      TextView title2Tv = rootView.findViewById(id);
      if (title2Tv == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and runs only once every view is found.
      return new FragmentEdrReportBinding((LinearLayout) rootView, collideDetectionResultTv,
          collideEventDetailRv, collideEventRv, edrReportBtn, hintTv, notEventImg, title1Tv,
          title2Tv);
    }
    // The integer ID is mapped to package:id/name form so the thrown message identifies the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
