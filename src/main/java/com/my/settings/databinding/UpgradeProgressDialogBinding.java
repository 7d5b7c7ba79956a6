/*
 * Binds the upgrade_progress_dialog layout, a FrameLayout root holding a single
 * DownloadProgressView. inflate creates the tree and passes its root to bind. bind returns the
 * binding or throws naming the missing ID.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.rct.view.DownloadProgressView;
import com.my.settings.R;

public final class UpgradeProgressDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DownloadProgressView downloadProgressView;

  private UpgradeProgressDialogBinding(@NonNull FrameLayout rootView,
      @NonNull DownloadProgressView downloadProgressView) {
    this.rootView = rootView;
    this.downloadProgressView = downloadProgressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; attaching, if requested, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.upgrade_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeProgressDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // With one lookup, the only way to reach the throw is a missing download_progress_view.
    missingId: {
      id = R.id.download_progress_view;
      DownloadProgressView downloadProgressView = rootView.findViewById(id);
      if (downloadProgressView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast fails.
      return new UpgradeProgressDialogBinding((FrameLayout) rootView, downloadProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
