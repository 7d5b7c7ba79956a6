/*
 * Binds one result_table_popview_item row: a LinearLayout with confidence and name text views, the
 * same ids as the detect item row but without index. inflate creates the row and optionally
 * attaches it, then bind finds both views and stores them.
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

public final class ResultTablePopviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confidence;

  @NonNull
  public final TextView name;

  private ResultTablePopviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confidence, @NonNull TextView name) {
    this.rootView = rootView;
    this.confidence = confidence;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultTablePopviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultTablePopviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params only. Attaching happens through the explicit addView,
    // so attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.result_table_popview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultTablePopviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go confidence, then name. A break leaves id on the missing one so the message names
    // it; for example, a row lacking name reports name.
    missingId: {
      id = R.id.confidence;
      TextView confidence = rootView.findViewById(id);
      if (confidence == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ResultTablePopviewItemBinding((LinearLayout) rootView, confidence, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
