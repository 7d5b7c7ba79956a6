/*
 * Binds the views of the layout_usage_history_child layout to typed fields. inflate builds the
 * view tree from that layout and passes its root to bind. bind looks up seven TextViews by ID and
 * either returns an instance holding them or throws. The constructor is private, so instances come
 * only from bind, and each field is non-null once an object exists.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.my.settings.R;

public final class LayoutUsageHistoryChildBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCarBread;

  @NonNull
  public final TextView tvCarVin;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLeftUsage;

  @NonNull
  public final TextView tvReportName;

  @NonNull
  public final TextView tvUsage;

  @NonNull
  public final TextView tvUseTime;

  /**
   * Only stores views that bind has already found; it does no lookups or checks of its own.
   */
  private LayoutUsageHistoryChildBinding(@NonNull CardView rootView, @NonNull TextView tvCarBread,
      @NonNull TextView tvCarVin, @NonNull TextView tvDiscount, @NonNull TextView tvLeftUsage,
      @NonNull TextView tvReportName, @NonNull TextView tvUsage, @NonNull TextView tvUseTime) {
    this.rootView = rootView;
    this.tvCarBread = tvCarBread;
    this.tvCarVin = tvCarVin;
    this.tvDiscount = tvDiscount;
    this.tvLeftUsage = tvLeftUsage;
    this.tvReportName = tvReportName;
    this.tvUsage = tvUsage;
    this.tvUseTime = tvUseTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUsageHistoryChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUsageHistoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind must cast and search; attaching is done separately below. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_usage_history_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUsageHistoryChildBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block and skips the return, so control reaches the throw
    // with id holding the first missing ID. For example, if tv_car_bread and tv_car_vin are found
    // but tv_discount is not, the message names tv_discount and the later views are never
    // searched.
    missingId: {
      id = R.id.tv_car_bread;
      TextView tvCarBread = rootView.findViewById(id);
      if (tvCarBread == null) {
        break missingId;
      }

      id = R.id.tv_car_vin;
      TextView tvCarVin = rootView.findViewById(id);
      if (tvCarVin == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_left_usage;
      TextView tvLeftUsage = rootView.findViewById(id);
      if (tvLeftUsage == null) {
        break missingId;
      }

      id = R.id.tv_report_name;
      TextView tvReportName = rootView.findViewById(id);
      if (tvReportName == null) {
        break missingId;
      }

      id = R.id.tv_usage;
      TextView tvUsage = rootView.findViewById(id);
      if (tvUsage == null) {
        break missingId;
      }

      id = R.id.tv_use_time;
      TextView tvUseTime = rootView.findViewById(id);
      if (tvUseTime == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new LayoutUsageHistoryChildBinding((CardView) rootView, tvCarBread, tvCarVin,
          tvDiscount, tvLeftUsage, tvReportName, tvUsage, tvUseTime);
    }
    // Converts the numeric ID into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
