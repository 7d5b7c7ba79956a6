/*
 * Binds the layout_curr_or_orig_item tree, exposing a name view, a result view and a single
 * title/value pair. The inflate overloads build the tree and pass the root to bind. bind resolves
 * the four children once and returns a binding, or throws NullPointerException naming the first id
 * it could not find.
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

public final class LayoutCurrOrOrigItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dtcNameTv;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final TextView title1Tv;

  @NonNull
  public final TextView value1Tv;

  private LayoutCurrOrOrigItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dtcNameTv,
      @NonNull TextView resultTv, @NonNull TextView title1Tv, @NonNull TextView value1Tv) {
    this.rootView = rootView;
    this.dtcNameTv = dtcNameTv;
    this.resultTv = resultTv;
    this.title1Tv = title1Tv;
    this.value1Tv = value1Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurrOrOrigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurrOrOrigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds by hand, so bind always receives the item root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_curr_or_orig_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurrOrOrigItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so the error path can name the missing view. The search
    // order is dtc_name_tv, result_tv, title1_tv, value1_tv.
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

      id = R.id.value1_tv;
      TextView value1Tv = rootView.findViewById(id);
      if (value1Tv == null) {
        break missingId;
      }

      // Requires the root element to be a LinearLayout, or a ClassCastException is thrown.
      return new LayoutCurrOrOrigItemBinding((LinearLayout) rootView, dtcNameTv, resultTv, title1Tv,
          value1Tv);
    }
    // Only reached by a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
