/*
 * Wraps the camera_main layout, whose only bound view is its ConstraintLayout root, so bind does
 * no child lookups and just casts the given view.
 */
package com.my.camera_ocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.my.camera_ocr.R;

public final class CameraMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CameraMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraMainBinding bind(@NonNull View rootView) {
    // The null check is explicit here because there is no findViewById call. Without it, a null
    // root would pass the cast and be stored unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails the cast with ClassCastException.
    return new CameraMainBinding((ConstraintLayout) rootView);
  }
}
