/*
 * Binds the item_car_table layout: a LinearLayout holding a text label and an image. inflate
 * creates the tree, bind resolves car_table_text_view then selected_img by ID, and the private
 * constructor stores them with the root in final fields. The first ID not found is turned into its
 * resource name for the thrown NullPointerException.
 */
package com.my.usedcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.usedcar.R;

public final class ItemCarTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carTableTextView;

  @NonNull
  public final ImageView selectedImg;

  private ItemCarTableBinding(@NonNull LinearLayout rootView, @NonNull TextView carTableTextView,
      @NonNull ImageView selectedImg) {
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
  public static ItemCarTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to generate params from, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_car_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarTableBinding bind(@NonNull View rootView) {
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

      return new ItemCarTableBinding((LinearLayout) rootView, carTableTextView, selectedImg);
    }
    // Reached only through a break, when id holds the first absent view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
