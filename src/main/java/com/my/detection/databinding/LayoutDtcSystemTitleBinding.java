/*
 * Wraps the layout_dtc_system_title layout, a LinearLayout root with a title TextView and a plain
 * View, behind final typed fields. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated root to bind. Both routes check that each child exists
 * before an instance is built.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.detection.R;

public final class LayoutDtcSystemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dtcSystemTitleTv;

  /**
   * Typed as a plain View, so bind accepts any view class under indicatrix_view.
   */
  @NonNull
  public final View indicatrixView;

  private LayoutDtcSystemTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dtcSystemTitleTv, @NonNull View indicatrixView) {
    this.rootView = rootView;
    this.dtcSystemTitleTv = dtcSystemTitleTv;
    this.indicatrixView = indicatrixView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDtcSystemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDtcSystemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that the new root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.layout_dtc_system_title, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDtcSystemTitleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.dtc_system_title_tv;
      TextView dtcSystemTitleTv = rootView.findViewById(id);
      if (dtcSystemTitleTv == null) {
        break missingId;
      }

      // Reached only when dtc_system_title_tv was found; otherwise the block is left with id still
      // set to that first ID.
      id = R.id.indicatrix_view;
      View indicatrixView = rootView.findViewById(id);
      if (indicatrixView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutDtcSystemTitleBinding((LinearLayout) rootView, dtcSystemTitleTv,
          indicatrixView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
