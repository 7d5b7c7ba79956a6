/*
 * Binds the fragment_report_share_list_dialog layout, whose LinearLayout root holds two required
 * TextViews, diag_share_btn and edr_share_btn. inflate creates the tree and hands its root to
 * bind, which looks both up by id and throws on the first one missing.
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

public final class FragmentReportShareListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView diagShareBtn;

  @NonNull
  public final TextView edrShareBtn;

  private FragmentReportShareListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView diagShareBtn, @NonNull TextView edrShareBtn) {
    this.rootView = rootView;
    this.diagShareBtn = diagShareBtn;
    this.edrShareBtn = edrShareBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportShareListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportShareListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that this call returns it rather than the parent;
    // attaching, when asked, happens just below.
    View root = inflater.inflate(R.layout.fragment_report_share_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportShareListDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the block reports whichever id was absent;
    // diag_share_btn is checked first, so if both are missing only diag_share_btn is named.
    int id;
    missingId: {
      id = R.id.diag_share_btn;
      TextView diagShareBtn = rootView.findViewById(id);
      if (diagShareBtn == null) {
        break missingId;
      }

      id = R.id.edr_share_btn;
      TextView edrShareBtn = rootView.findViewById(id);
      if (edrShareBtn == null) {
        break missingId;
      }

      return new FragmentReportShareListDialogBinding((LinearLayout) rootView, diagShareBtn,
          edrShareBtn);
    }
    // Turns the numeric id into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
