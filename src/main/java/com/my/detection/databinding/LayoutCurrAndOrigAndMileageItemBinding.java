/*
 * Binds the layout_curr_and_orig_and_mileage_item tree, giving typed access to a name view, a
 * result view and three title/value pairs numbered 1 to 3. Either inflate overload builds the tree
 * from its layout resource and passes the root to bind. bind resolves all eight children once, and
 * callers can also use it on a tree inflated elsewhere. A binding is returned only when every
 * child is present; otherwise bind throws and no partial object escapes.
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

public final class LayoutCurrAndOrigAndMileageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dtcNameTv;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final TextView title1Tv;

  @NonNull
  public final TextView title2Tv;

  @NonNull
  public final TextView title3Tv;

  @NonNull
  public final TextView value1Tv;

  @NonNull
  public final TextView value2Tv;

  @NonNull
  public final TextView value3Tv;

  private LayoutCurrAndOrigAndMileageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dtcNameTv, @NonNull TextView resultTv, @NonNull TextView title1Tv,
      @NonNull TextView title2Tv, @NonNull TextView title3Tv, @NonNull TextView value1Tv,
      @NonNull TextView value2Tv, @NonNull TextView value3Tv) {
    this.rootView = rootView;
    this.dtcNameTv = dtcNameTv;
    this.resultTv = resultTv;
    this.title1Tv = title1Tv;
    this.title2Tv = title2Tv;
    this.title3Tv = title3Tv;
    this.value1Tv = value1Tv;
    this.value2Tv = value2Tv;
    this.value3Tv = value3Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the root has no layout params
   * from a container until one adopts it.
   */
  @NonNull
  public static LayoutCurrAndOrigAndMileageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurrAndOrigAndMileageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps bind working on the
    // item's own root. When the inflater attaches, it returns parent instead. A true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_curr_and_orig_and_mileage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurrAndOrigAndMileageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records id before the lookup, so the break leaves the missing view's id in place.
    // The order is dtc_name_tv, result_tv, title1 to title3, then value1 to value3, and the first
    // absent view ends the search.
    missingId: {
      id = R.id.dtc_name_tv;
      TextView dtcNameTv = rootView.findViewById(id);
      if (dtcNameTv == null) {
        break missingId;
      }

      id = R.id.result_tv;
      TextView resultTv = rootView.findViewById(id);
      if (resultTv == null) {
        break missingId;
      }

      id = R.id.title1_tv;
      TextView title1Tv = rootView.findViewById(id);
      if (title1Tv == null) {
        break missingId;
      }

      id = R.id.title2_tv;
      TextView title2Tv = rootView.findViewById(id);
      if (title2Tv == null) {
        break missingId;
      }

      id = R.id.title3_tv;
      TextView title3Tv = rootView.findViewById(id);
      if (title3Tv == null) {
        break missingId;
      }

      id = R.id.value1_tv;
      TextView value1Tv = rootView.findViewById(id);
      if (value1Tv == null) {
        break missingId;
      }

      id = R.id.value2_tv;
      TextView value2Tv = rootView.findViewById(id);
      if (value2Tv == null) {
        break missingId;
      }

      id = R.id.value3_tv;
      TextView value3Tv = rootView.findViewById(id);
      if (value3Tv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new LayoutCurrAndOrigAndMileageItemBinding((LinearLayout) rootView, dtcNameTv, resultTv,
          title1Tv, title2Tv, title3Tv, value1Tv, value2Tv, value3Tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
