/*
 * Wraps the activity_test_main layout so callers get typed references to its image view, model
 * text and start button without doing their own lookups. Either inflate overload builds the view
 * tree and passes it to bind, which resolves each child once and stores it in a final field. bind
 * can also be called directly on a tree inflated elsewhere.
 */
package com.my.camera_ocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.camera_ocr.R;

public final class ActivityTestMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final Button startUiActivity;

  private ActivityTestMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView modelText, @NonNull Button startUiActivity) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.modelText = modelText;
    this.startUiActivity = startUiActivity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to that parent without
    // attaching it. Attachment happens only in the next step, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_test_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view.
    // For example, if imageView is found but model_text is not, the exception names model_text.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.model_text;
      TextView modelText = rootView.findViewById(id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.start_ui_activity;
      Button startUiActivity = rootView.findViewById(id);
      if (startUiActivity == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityTestMainBinding((FrameLayout) rootView, imageView, modelText,
          startUiActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
