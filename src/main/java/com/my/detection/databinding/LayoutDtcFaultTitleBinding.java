/*
 * Binds layout_dtc_fault_title, whose root is itself a TextView. No child lookups are needed, and
 * dtcNameTv and getRoot return the same object.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.detection.R;

public final class LayoutDtcFaultTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dtcNameTv;

  private LayoutDtcFaultTitleBinding(@NonNull TextView rootView, @NonNull TextView dtcNameTv) {
    this.rootView = rootView;
    this.dtcNameTv = dtcNameTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDtcFaultTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDtcFaultTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dtc_fault_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDtcFaultTitleBinding bind(@NonNull View rootView) {
    // The null check only guards direct callers. A root that is not a TextView fails at the cast
    // below with ClassCastException instead of a missing-id error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the name view, so any TextView binds regardless of its id.
    TextView dtcNameTv = (TextView) rootView;

    return new LayoutDtcFaultTitleBinding((TextView) rootView, dtcNameTv);
  }
}
