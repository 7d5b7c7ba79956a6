/*
 * Gives the invoicing result screen typed references to its two buttons, the included title bar
 * and two TextViews. Either inflate method creates the root and passes it to bind. Bind resolves
 * the children in declaration order, wraps the title include in its own binding, and throws with
 * the resource name of the first one missing.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.settings.R;

public final class FragmentInvoicingResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backMainBtn;

  @NonNull
  public final Button backMeBtn;

  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final TextView invoiceMsgTv;

  @NonNull
  public final TextView invoiceResultTv;

  /**
   * Private; only bind calls it, once all five children are known to exist.
   */
  private FragmentInvoicingResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button backMainBtn, @NonNull Button backMeBtn,
      @NonNull LayoutCommonTitleBinding commonTitleLayout, @NonNull TextView invoiceMsgTv,
      @NonNull TextView invoiceResultTv) {
    this.rootView = rootView;
    this.backMainBtn = backMainBtn;
    this.backMeBtn = backMeBtn;
    this.commonTitleLayout = commonTitleLayout;
    this.invoiceMsgTv = invoiceMsgTv;
    this.invoiceResultTv = invoiceResultTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoicingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoicingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns root, not parent. The parent still contributes layout
    // params, and attaching is done below only when requested, failing in addView if parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_invoicing_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoicingResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup the break skips the return and lands on the throw with id still set to
    // that lookup; if back_me_btn and invoice_msg_tv are both missing, the message names
    // back_me_btn.
    missingId: {
      id = R.id.back_main_btn;
      Button backMainBtn = (Button) rootView.findViewById(id);
      if (backMainBtn == null) {
        break missingId;
      }

      id = R.id.back_me_btn;
      Button backMeBtn = (Button) rootView.findViewById(id);
      if (backMeBtn == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the include is confirmed present, so a missing include
      // reaches the throw below with common_title_layout as its ID.
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.invoice_msg_tv;
      TextView invoiceMsgTv = (TextView) rootView.findViewById(id);
      if (invoiceMsgTv == null) {
        break missingId;
      }

      id = R.id.invoice_result_tv;
      TextView invoiceResultTv = (TextView) rootView.findViewById(id);
      if (invoiceResultTv == null) {
        break missingId;
      }

      return new FragmentInvoicingResultBinding((LinearLayout) rootView, backMainBtn, backMeBtn,
          binding_commonTitleLayout, invoiceMsgTv, invoiceResultTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
