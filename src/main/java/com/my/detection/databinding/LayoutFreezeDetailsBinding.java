/*
 * Binds the two TextViews of the layout_freeze_details layout, a name view and a value view, to a
 * LinearLayout root. inflate creates the tree and hands it to bind. bind resolves both children
 * and either returns a fully populated instance or throws an exception naming the first absent ID.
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

public final class LayoutFreezeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView freezeNameTv;

  @NonNull
  public final TextView freezeValueTv;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private LayoutFreezeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView freezeNameTv, @NonNull TextView freezeValueTv) {
    this.rootView = rootView;
    this.freezeNameTv = freezeNameTv;
    this.freezeValueTv = freezeValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreezeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreezeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_freeze_details, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreezeDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.freeze_name_tv;
      TextView freezeNameTv = rootView.findViewById(id);
      if (freezeNameTv == null) {
        break missingId;
      }

      // Checked after freeze_name_tv, so when both views are missing only freeze_name_tv is
      // reported.
      id = R.id.freeze_value_tv;
      TextView freezeValueTv = rootView.findViewById(id);
      if (freezeValueTv == null) {
        break missingId;
      }

      return new LayoutFreezeDetailsBinding((LinearLayout) rootView, freezeNameTv, freezeValueTv);
    }
    // getResourceName turns the int ID into its package:type/entry name, and throws
    // Resources.NotFoundException if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
