/*
 * Holds the LinearLayout root of the layout_web_view_title layout and its four children: the
 * backBtn ImageView and three TextViews, downloadTv, shareTv and titleTv. inflate builds the tree,
 * and bind checks each child in a fixed order. bind returns an instance only when all four
 * children exist, and otherwise throws a NullPointerException naming the first absent one.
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

public final class LayoutWebViewTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as an ImageView, so bind requires the back_btn view to be an ImageView or one of its
   * subclasses.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView downloadTv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The parameters are positional, in the order bind passes them. The three TextViews share a
   * type, so reordering them would compile but swap the fields.
   */
  private LayoutWebViewTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView downloadTv, @NonNull TextView shareTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.downloadTv = downloadTv;
    this.shareTv = shareTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; the optional parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_web_view_title, parent, false);
    if (attachToParent) {
      // Attachment happens here when requested, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebViewTitleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Checked first; if back_btn is missing, the other three lookups are skipped and back_btn is
      // reported.
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.download_tv;
      TextView downloadTv = rootView.findViewById(id);
      if (downloadTv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutWebViewTitleBinding((LinearLayout) rootView, backBtn, downloadTv, shareTv,
          titleTv);
    }
    // Reached only through a break, so id holds the ID of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
