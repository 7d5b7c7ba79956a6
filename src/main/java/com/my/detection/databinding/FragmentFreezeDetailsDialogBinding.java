/*
 * Gives typed access to the views of the fragment_freeze_details_dialog layout: three text fields
 * for a fault code's details and one RecyclerView list. The inflate overloads build the tree and
 * pass the root to bind. bind needs all four children and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.detection.R;

public final class FragmentFreezeDetailsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dtcCodeTv;

  @NonNull
  public final TextView dtcNameTv;

  @NonNull
  public final TextView dtcStatusTv;

  @NonNull
  public final RecyclerView freezeListRv;

  private FragmentFreezeDetailsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dtcCodeTv, @NonNull TextView dtcNameTv, @NonNull TextView dtcStatusTv,
      @NonNull RecyclerView freezeListRv) {
    this.rootView = rootView;
    this.dtcCodeTv = dtcCodeTv;
    this.dtcNameTv = dtcNameTv;
    this.dtcStatusTv = dtcStatusTv;
    this.freezeListRv = freezeListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreezeDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreezeDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching happens afterwards, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_freeze_details_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreezeDetailsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Four lookups run from dtc_code_tv to freeze_list_rv. Each one sets id first, so a break
    // leaves id naming the absent view.
    missingId: {
      id = R.id.dtc_code_tv;
      TextView dtcCodeTv = rootView.findViewById(id);
      if (dtcCodeTv == null) {
        break missingId;
      }

      id = R.id.dtc_name_tv;
      TextView dtcNameTv = rootView.findViewById(id);
      if (dtcNameTv == null) {
        break missingId;
      }

      id = R.id.dtc_status_tv;
      TextView dtcStatusTv = rootView.findViewById(id);
      if (dtcStatusTv == null) {
        break missingId;
      }

      id = R.id.freeze_list_rv;
      RecyclerView freezeListRv = rootView.findViewById(id);
      if (freezeListRv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a LinearLayout fails the
      // cast here.
      return new FragmentFreezeDetailsDialogBinding((LinearLayout) rootView, dtcCodeTv, dtcNameTv,
          dtcStatusTv, freezeListRv);
    }
    // Only a break reaches this point, and the resource name gives a readable ID in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
