/*
 * Binds the layout_curr_and_orig_item tree, exposing a name view, a result view and title/value
 * views numbered 1 and 2. The inflate overloads build the tree and hand its root to bind. bind
 * resolves all six children once and either returns a complete binding or throws
 * NullPointerException naming the first missing id.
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

public final class LayoutCurrAndOrigItemBinding implements ViewBinding {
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
  public final TextView value1Tv;

  @NonNull
  public final TextView value2Tv;

  /**
   * Private, so instances only come from bind after every view has been confirmed non-null.
   */
  private LayoutCurrAndOrigItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dtcNameTv,
      @NonNull TextView resultTv, @NonNull TextView title1Tv, @NonNull TextView title2Tv,
      @NonNull TextView value1Tv, @NonNull TextView value2Tv) {
    this.rootView = rootView;
    this.dtcNameTv = dtcNameTv;
    this.resultTv = resultTv;
    this.title1Tv = title1Tv;
    this.title2Tv = title2Tv;
    this.value1Tv = value1Tv;
    this.value2Tv = value2Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurrAndOrigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurrAndOrigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so root is always the item view itself. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_curr_and_orig_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurrAndOrigItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If any lookup returns null, the block is left with id still set to that view. For example,
    // id is R.id.title2_tv when only the second title is absent.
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

      return new LayoutCurrAndOrigItemBinding((LinearLayout) rootView, dtcNameTv, resultTv, title1Tv,
          title2Tv, value1Tv, value2Tv);
    }
    // Only runs after a break. It converts the numeric id into its resource entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
