/*
 * A typed view binding for the fragment_car_type_detail_dialog layout: a LinearLayout root holding
 * one required RecyclerView. inflate goes through bind, which looks that list up by id and throws
 * a NullPointerException with the resource name if it is absent.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.detection.R;

public final class FragmentCarTypeDetailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView carTypeDetailRv;

  private FragmentCarTypeDetailDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView carTypeDetailRv) {
    this.rootView = rootView;
    this.carTypeDetailRv = carTypeDetailRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarTypeDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarTypeDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating lets a parent shape the layout params even when
    // attachToParent is false; true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_car_type_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarTypeDetailDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out past the return to the error path.
    missingId: {
      id = R.id.car_type_detail_rv;
      RecyclerView carTypeDetailRv = rootView.findViewById(id);
      if (carTypeDetailRv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root type would throw a ClassCastException.
      return new FragmentCarTypeDetailDialogBinding((LinearLayout) rootView, carTypeDetailRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
