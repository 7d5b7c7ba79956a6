/*
 * Gives typed access to the five child views of the camera_page2 layout: a back image, the preview
 * decorator, the preview frame layout, the preview view and the realtime result mask. inflate
 * builds the tree with an optional parent for layout params and attaches it only on request. It
 * then passes the root to bind, which looks up each child by id and fails at once if any is
 * absent. Callers then use the public final fields, and getRoot returns the FrameLayout to be set
 * as content or added to a container.
 */
package com.my.camera_ocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.camera_ocr.R;
import com.my.camera_ocr.layout.PreviewFrameLayout;
import com.my.camera_ocr.view.PreviewDecoratorView;
import com.my.camera_ocr.view.PreviewView;
import com.my.camera_ocr.view.ResultMaskView;

public final class CameraPage2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backInPreview;

  @NonNull
  public final PreviewDecoratorView previewDecoratorView;

  @NonNull
  public final PreviewFrameLayout previewFrameLayout;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ResultMaskView realtimeResultMask;

  private CameraPage2Binding(@NonNull FrameLayout rootView, @NonNull ImageView backInPreview,
      @NonNull PreviewDecoratorView previewDecoratorView,
      @NonNull PreviewFrameLayout previewFrameLayout, @NonNull PreviewView previewView,
      @NonNull ResultMaskView realtimeResultMask) {
    this.rootView = rootView;
    this.backInPreview = backInPreview;
    this.previewDecoratorView = previewDecoratorView;
    this.previewFrameLayout = previewFrameLayout;
    this.previewView = previewView;
    this.realtimeResultMask = realtimeResultMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to derive the root's layout params. The explicit addView below does
    // the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.camera_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPage2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any null lookup jump straight to the shared error path with id still
    // set to the view that was not found. For example, a layout lacking preview_view reports that
    // id even though the first three views were found.
    missingId: {
      id = R.id.back_in_preview;
      ImageView backInPreview = rootView.findViewById(id);
      if (backInPreview == null) {
        break missingId;
      }

      id = R.id.preview_decorator_view;
      PreviewDecoratorView previewDecoratorView = rootView.findViewById(id);
      if (previewDecoratorView == null) {
        break missingId;
      }

      id = R.id.preview_frame_layout;
      PreviewFrameLayout previewFrameLayout = rootView.findViewById(id);
      if (previewFrameLayout == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.realtime_result_mask;
      ResultMaskView realtimeResultMask = rootView.findViewById(id);
      if (realtimeResultMask == null) {
        break missingId;
      }

      return new CameraPage2Binding((FrameLayout) rootView, backInPreview, previewDecoratorView,
          previewFrameLayout, previewView, realtimeResultMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
