/*
 * Binds the item_car_brand_letter layout, whose root is itself the letter TextView. bind has no ID
 * lookups: it rejects a null root and exposes the same view both through getRoot and as
 * carBrandLetterTv.
 */
package com.my.usedcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.usedcar.R;

public final class ItemCarBrandLetterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, since the layout consists of this one view.
   */
  @NonNull
  public final TextView carBrandLetterTv;

  private ItemCarBrandLetterBinding(@NonNull TextView rootView,
      @NonNull TextView carBrandLetterTv) {
    this.rootView = rootView;
    this.carBrandLetterTv = carBrandLetterTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarBrandLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarBrandLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_car_brand_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarBrandLetterBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for ID lookups, giving a NullPointerException labelled
    // rootView instead of a failure at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a TextView.
    TextView carBrandLetterTv = (TextView) rootView;

    return new ItemCarBrandLetterBinding((TextView) rootView, carBrandLetterTv);
  }
}
