/*
 * A typed view binding for the activity_detection_common layout, whose root is a LinearLayout and
 * which exposes no child views; both inflate methods end in bind.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.detection.R;

public final class ActivityDetectionCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityDetectionCommonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetectionCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetectionCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params; when attachToParent
    // is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_detection_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetectionCommonBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so null is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityDetectionCommonBinding((LinearLayout) rootView);
  }
}
