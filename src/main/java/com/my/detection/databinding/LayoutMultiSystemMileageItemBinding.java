/*
 * Binds the layout_multi_system_mileage_item layout, whose LinearLayout root holds three
 * TextViews: dtcNameTv, mileageTv and resultTv. inflate and bind work together so that every
 * returned binding has all three references set. A missing child stops bind with a
 * NullPointerException that names it.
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

public final class LayoutMultiSystemMileageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dtcNameTv;

  @NonNull
  public final TextView mileageTv;

  @NonNull
  public final TextView resultTv;

  /**
   * Called only from bind, once every child lookup has succeeded.
   */
  private LayoutMultiSystemMileageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dtcNameTv, @NonNull TextView mileageTv, @NonNull TextView resultTv) {
    this.rootView = rootView;
    this.dtcNameTv = dtcNameTv;
    this.mileageTv = mileageTv;
    this.resultTv = resultTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiSystemMileageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiSystemMileageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, so root is always the inflated layout's root view
    // and not the parent.
    View root = inflater.inflate(R.layout.layout_multi_system_mileage_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiSystemMileageItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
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

      // The third and last lookup, reached only when dtc_name_tv and mileage_tv were both found.
      id = R.id.result_tv;
      TextView resultTv = rootView.findViewById(id);
      if (resultTv == null) {
        break missingId;
      }

      return new LayoutMultiSystemMileageItemBinding((LinearLayout) rootView, dtcNameTv, mileageTv,
          resultTv);
    }
    // id holds whichever of the three IDs failed, because each break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
