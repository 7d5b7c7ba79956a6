/*
 * Exposes the dtcNameTv, mileageTv and statusTv TextViews of the layout_mileage_fraud_item layout
 * under a LinearLayout root. The inflate overloads build the view tree, and bind checks it. An
 * instance exists only when all three children were found.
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

public final class LayoutMileageFraudItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dtcNameTv;

  @NonNull
  public final TextView mileageTv;

  @NonNull
  public final TextView statusTv;

  /**
   * Called only from bind, with every child already checked against null.
   */
  private LayoutMileageFraudItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dtcNameTv, @NonNull TextView mileageTv, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.dtcNameTv = dtcNameTv;
    this.mileageTv = mileageTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMileageFraudItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMileageFraudItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_mileage_fraud_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMileageFraudItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // bind checks only IDs and view classes, so it accepts any LinearLayout-rooted tree that
      // holds these three IDs, not just this layout.
      id = R.id.dtc_name_tv;
      TextView dtcNameTv = rootView.findViewById(id);
      if (dtcNameTv == null) {
        break missingId;
      }

      id = R.id.mileage_tv;
      TextView mileageTv = rootView.findViewById(id);
      if (mileageTv == null) {
        break missingId;
      }

      // Checked last; if only status_tv is missing, the two earlier lookups succeed and the error
      // names status_tv.
      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      return new LayoutMileageFraudItemBinding((LinearLayout) rootView, dtcNameTv, mileageTv,
          statusTv);
    }
    // The message is the fixed prefix followed by the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
