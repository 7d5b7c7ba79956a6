/*
 * Binds ui_activity_main, a FrameLayout that contains the camera page as a nested layout. The
 * camera_page child is exposed as a CameraPageBinding rather than a plain view, so callers reach
 * its action bar, preview and mask views through cameraPage.
 */
package com.my.camera_ocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.camera_ocr.R;

public final class UiActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraPageBinding cameraPage;

  private UiActivityMainBinding(@NonNull FrameLayout rootView, @NonNull CameraPageBinding cameraPage
      ) {
    this.rootView = rootView;
    this.cameraPage = cameraPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camera_page;
      View cameraPage = rootView.findViewById(id);
      if (cameraPage == null) {
        break missingId;
      }
      // CameraPageBinding.bind runs on the found child, so the child must be a CameraLayout
      // holding all seven camera page views. If one is missing, that bind's own exception, naming
      // the inner id, propagates out of this bind.
      CameraPageBinding binding_cameraPage = CameraPageBinding.bind(cameraPage);

      return new UiActivityMainBinding((FrameLayout) rootView, binding_cameraPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
