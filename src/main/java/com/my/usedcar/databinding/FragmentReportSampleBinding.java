/*
 * Wraps the fragment_report_sample layout, whose only bound child is a SubsamplingScaleImageView
 * under a LinearLayout root. inflate builds the tree and passes its root to bind, which looks up
 * scale_img and constructs the binding, or throws a NullPointerException naming the ID when the
 * view is absent.
 */
package com.my.usedcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.my.usedcar.R;

public final class FragmentReportSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView scaleImg;

  private FragmentReportSampleBinding(@NonNull LinearLayout rootView,
      @NonNull SubsamplingScaleImageView scaleImg) {
    this.rootView = rootView;
    this.scaleImg = scaleImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from the parent
    // without adding it; the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_report_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportSampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scale_img;
      SubsamplingScaleImageView scaleImg = rootView.findViewById(id);
      if (scaleImg == null) {
        break missingId;
      }

      // The cast holds only when the layout root is a LinearLayout.
      return new FragmentReportSampleBinding((LinearLayout) rootView, scaleImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
