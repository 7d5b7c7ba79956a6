/*
 * Binds the views of the order detail layout to typed fields, so calling code can reach each one
 * without doing its own lookups. A caller gets an instance from inflate, which builds the layout
 * and passes the new root to bind, or from bind on a view tree that already exists. bind looks up
 * every required child by id and stops at the first one it cannot find, throwing with that id's
 * name. Only when all are found does it call the private constructor, so every public field of a
 * returned instance is non-null. The included title area is exposed as its own binding object
 * rather than as a plain view.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.settings.R;

public final class FragmentOrderDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the given view to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carBrandImg;

  /**
   * Wraps the included title view in its own binding, so that view's children are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView orderAmountTv;

  @NonNull
  public final TextView orderContentTv;

  @NonNull
  public final TextView orderCountTv;

  @NonNull
  public final TextView orderDescribeTv;

  @NonNull
  public final RecyclerView orderDetailsRv;

  @NonNull
  public final TextView orderStatusTv;

  @NonNull
  public final TextView tvHotLine;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private FragmentOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView carBrandImg, @NonNull LayoutCommonTitleBinding commonTitleLayout,
      @NonNull ImageView ivQrCode, @NonNull TextView orderAmountTv,
      @NonNull TextView orderContentTv, @NonNull TextView orderCountTv,
      @NonNull TextView orderDescribeTv, @NonNull RecyclerView orderDetailsRv,
      @NonNull TextView orderStatusTv, @NonNull TextView tvHotLine, @NonNull TextView tvQuestion,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.carBrandImg = carBrandImg;
    this.commonTitleLayout = commonTitleLayout;
    this.ivQrCode = ivQrCode;
    this.orderAmountTv = orderAmountTv;
    this.orderContentTv = orderContentTv;
    this.orderCountTv = orderCountTv;
    this.orderDescribeTv = orderDescribeTv;
    this.orderDetailsRv = orderDetailsRv;
    this.orderStatusTv = orderStatusTv;
    this.tvHotLine = tvHotLine;
    this.tvQuestion = tvQuestion;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters suited to
    // that parent, while the attaching itself is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The checks run in field order, so the first failure decides the reported id: if both
    // iv_qr_code and tv_question are absent, the message names iv_qr_code.
    missingId: {
      id = R.id.car_brand_img;
      // findViewById searches rootView and all of its descendants, so each view may sit at any
      // depth in the layout.
      ImageView carBrandImg = rootView.findViewById(id);
      if (carBrandImg == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // Built only after the null check, so LayoutCommonTitleBinding.bind never gets a null view.
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.order_amount_tv;
      TextView orderAmountTv = rootView.findViewById(id);
      if (orderAmountTv == null) {
        break missingId;
      }

      id = R.id.order_content_tv;
      TextView orderContentTv = rootView.findViewById(id);
      if (orderContentTv == null) {
        break missingId;
      }

      id = R.id.order_count_tv;
      TextView orderCountTv = rootView.findViewById(id);
      if (orderCountTv == null) {
        break missingId;
      }

      id = R.id.order_describe_tv;
      TextView orderDescribeTv = rootView.findViewById(id);
      if (orderDescribeTv == null) {
        break missingId;
      }

      id = R.id.order_details_rv;
      RecyclerView orderDetailsRv = rootView.findViewById(id);
      if (orderDetailsRv == null) {
        break missingId;
      }

      id = R.id.order_status_tv;
      TextView orderStatusTv = rootView.findViewById(id);
      if (orderStatusTv == null) {
        break missingId;
      }

      id = R.id.tv_hot_Line;
      TextView tvHotLine = rootView.findViewById(id);
      if (tvHotLine == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every id
      // was found.
      return new FragmentOrderDetailBinding((LinearLayout) rootView, carBrandImg,
          binding_commonTitleLayout, ivQrCode, orderAmountTv, orderContentTv, orderCountTv,
          orderDescribeTv, orderDetailsRv, orderStatusTv, tvHotLine, tvQuestion, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
