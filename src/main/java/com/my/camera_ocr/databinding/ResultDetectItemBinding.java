/*
 * Binds one result_detect_item row, a LinearLayout with three text views for confidence, index and
 * name. inflate takes the usual optional parent and attach flag. bind looks up the three views in
 * that order and throws NullPointerException naming the first one missing.
 */
package com.my.camera_ocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.camera_ocr.R;

public final class ResultDetectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confidence;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView name;

  private ResultDetectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView confidence,
      @NonNull TextView index, @NonNull TextView name) {
    this.rootView = rootView;
    this.confidence = confidence;
    this.index = index;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultDetectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultDetectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflated root gets layout params from it. Attaching is left to the
    // following addView, which runs only when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.result_detect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultDetectItemBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, a missing name view after confidence and index
    // were found produces a message naming name.
    missingId: {
      id = R.id.confidence;
      TextView confidence = rootView.findViewById(id);
      if (confidence == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = rootView.findViewById(id);
      if (index == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ResultDetectItemBinding((LinearLayout) rootView, confidence, index, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
