/*
 * Wraps the fragment_obd_connect_guide_dialog layout, keeping only its LinearLayout root because
 * no child view is bound. inflate builds the tree, and bind just checks the root and casts it.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.detection.R;

public final class FragmentObdConnectGuideDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentObdConnectGuideDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObdConnectGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObdConnectGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated root comes back rather than the parent; it is added to
    // the parent below only when asked.
    View root = inflater.inflate(R.layout.fragment_obd_connect_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObdConnectGuideDialogBinding bind(@NonNull View rootView) {
    // No child ids are looked up, so a null root is the only failure reported here, with the
    // message rootView; a root that is not a LinearLayout fails on the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentObdConnectGuideDialogBinding((LinearLayout) rootView);
  }
}
