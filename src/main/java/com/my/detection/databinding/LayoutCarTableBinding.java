/*
 * Binds the layout_car_table layout, a LinearLayout holding a TextView and an ImageView, both
 * required. inflate creates the tree unattached, and bind resolves the two ids in order, throwing
 * with the missing id's name if either is absent.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.detection.R;

public final class LayoutCarTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carTableTextView;

  @NonNull
  public final ImageView selectedImg;

  private LayoutCarTableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carTableTextView, @NonNull ImageView selectedImg) {
    this.rootView = rootView;
    this.carTableTextView = carTableTextView;
    this.selectedImg = selectedImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this call return the inflated root rather than the parent;
    // attaching is done below only when requested, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_car_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarTableBinding bind(@NonNull View rootView) {
    // Set before each lookup so the message after the block names the absent view;
    // car_table_text_view is checked before selected_img, so if both are missing only the first is
    // reported.
    int id;
    missingId: {
      id = R.id.car_table_text_view;
      TextView carTableTextView = rootView.findViewById(id);
      if (carTableTextView == null) {
        break missingId;
      }

      id = R.id.selected_img;
      ImageView selectedImg = rootView.findViewById(id);
      if (selectedImg == null) {
        break missingId;
      }

      return new LayoutCarTableBinding((LinearLayout) rootView, carTableTextView, selectedImg);
    }
    // The failing id is shown by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
