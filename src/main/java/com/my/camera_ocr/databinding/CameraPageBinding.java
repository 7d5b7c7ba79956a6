/*
 * Binds the camera_page layout, whose root is a CameraLayout, and exposes seven child views:
 * action bar, back image, operation bar, and the preview decorator, frame, view and result mask.
 * inflate or bind either returns a fully populated instance or throws, so every public field is
 * non-null once construction succeeds. The back_in_preview, preview and result-mask ids also
 * appear in the camera_page2 binding, but each binding searches only under its own root.
 */
package com.my.camera_ocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.camera_ocr.R;
import com.my.camera_ocr.layout.ActionBarLayout;
import com.my.camera_ocr.layout.CameraLayout;
import com.my.camera_ocr.layout.OperationFrameLayout;
import com.my.camera_ocr.layout.PreviewFrameLayout;
import com.my.camera_ocr.view.PreviewDecoratorView;
import com.my.camera_ocr.view.PreviewView;
import com.my.camera_ocr.view.ResultMaskView;

public final class CameraPageBinding implements ViewBinding {
  @NonNull
  private final CameraLayout rootView;

  @NonNull
  public final ActionBarLayout actionBar;

  @NonNull
  public final ImageView backInPreview;

  @NonNull
  public final OperationFrameLayout operationBar;

  @NonNull
  public final PreviewDecoratorView previewDecoratorView;

  @NonNull
  public final PreviewFrameLayout previewFrameLayout;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ResultMaskView realtimeResultMask;

  private CameraPageBinding(@NonNull CameraLayout rootView, @NonNull ActionBarLayout actionBar,
      @NonNull ImageView backInPreview, @NonNull OperationFrameLayout operationBar,
      @NonNull PreviewDecoratorView previewDecoratorView,
      @NonNull PreviewFrameLayout previewFrameLayout, @NonNull PreviewView previewView,
      @NonNull ResultMaskView realtimeResultMask) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.backInPreview = backInPreview;
    this.operationBar = operationBar;
    this.previewDecoratorView = previewDecoratorView;
    this.previewFrameLayout = previewFrameLayout;
    this.previewView = previewView;
    this.realtimeResultMask = realtimeResultMask;
  }

  @Override
  @NonNull
  public CameraLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the inflated root without attaching it. addView below
    // does the attaching, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.camera_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view. id is updated before each
    // search, so the error below names exactly that view. For example, a tree with action_bar and
    // back_in_preview but no operation_bar reports operation_bar.
    missingId: {
      id = R.id.action_bar;
      ActionBarLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back_in_preview;
      ImageView backInPreview = rootView.findViewById(id);
      if (backInPreview == null) {
        break missingId;
      }

      id = R.id.operation_bar;
      OperationFrameLayout operationBar = rootView.findViewById(id);
      if (operationBar == null) {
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

      // The root view must be a CameraLayout; calling bind on the root of another layout fails
      // this cast with ClassCastException.
      return new CameraPageBinding((CameraLayout) rootView, actionBar, backInPreview,
          operationBar, previewDecoratorView, previewFrameLayout, previewView, realtimeResultMask);
    }
    // getResourceName turns the numeric id back into a readable resource name, so the message
    // names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
