/*
 * Gives the invoicing confirmation dialog typed references to its confirm button and seven
 * TextViews. The inflate methods create the root and pass it to bind. Bind resolves each ID in
 * order and throws on the first missing one, so a constructed instance never holds a null field.
 * Callers show getRoot and fill the text views through the public fields.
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

import com.my.settings.R;

public final class FragmentInvoicingConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final TextView headerTypeTv;

  @NonNull
  public final TextView headerValueTv;

  @NonNull
  public final TextView invoiceTypeTv;

  @NonNull
  public final TextView taxTx;

  @NonNull
  public final TextView taxValueTx;

  /**
   * Private, so instances exist only after bind has found all eight children.
   */
  private FragmentInvoicingConfirmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmBtn, @NonNull TextView emailTv, @NonNull TextView headerTv,
      @NonNull TextView headerTypeTv, @NonNull TextView headerValueTv,
      @NonNull TextView invoiceTypeTv, @NonNull TextView taxTx, @NonNull TextView taxValueTx) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.emailTv = emailTv;
    this.headerTv = headerTv;
    this.headerTypeTv = headerTypeTv;
    this.headerValueTv = headerValueTv;
    this.invoiceTypeTv = invoiceTypeTv;
    this.taxTx = taxTx;
    this.taxValueTx = taxValueTx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoicingConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoicingConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; addView below attaches only on
    // request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_invoicing_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoicingConfirmDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on break it identifies the first absent view; with
    // header_tv and tax_tx both gone, header_tv is reported because it is checked earlier.
    missingId: {
      id = R.id.confirm_btn;
      Button confirmBtn = (Button) rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = (TextView) rootView.findViewById(id);
      if (emailTv == null) {
        break missingId;
      }

      // header_tv and tax_tx use the same ID names as in the invoicing form, but findViewById
      // searches only within this root, so the two layouts do not clash.
      id = R.id.header_tv;
      TextView headerTv = (TextView) rootView.findViewById(id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.header_type_tv;
      TextView headerTypeTv = (TextView) rootView.findViewById(id);
      if (headerTypeTv == null) {
        break missingId;
      }

      id = R.id.header_value_tv;
      TextView headerValueTv = (TextView) rootView.findViewById(id);
      if (headerValueTv == null) {
        break missingId;
      }

      id = R.id.invoice_type_tv;
      TextView invoiceTypeTv = (TextView) rootView.findViewById(id);
      if (invoiceTypeTv == null) {
        break missingId;
      }

      id = R.id.tax_tx;
      TextView taxTx = (TextView) rootView.findViewById(id);
      if (taxTx == null) {
        break missingId;
      }

      id = R.id.tax_value_tx;
      TextView taxValueTx = (TextView) rootView.findViewById(id);
      if (taxValueTx == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top element is a
      // LinearLayout.
      return new FragmentInvoicingConfirmDialogBinding((LinearLayout) rootView, confirmBtn, emailTv,
          headerTv, headerTypeTv, headerValueTv, invoiceTypeTv, taxTx, taxValueTx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
