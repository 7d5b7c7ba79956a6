/*
 * Gives the invoicing form typed references to its nineteen child views, resolved once from the
 * inflated layout: text inputs, radio buttons, a commit button, an image, a special info section
 * and the included title bar. The inflate methods build the root view and pass it to bind. Bind
 * checks each required child in a fixed order and stops at the first one absent, throwing with
 * that view's resource name. Only a full set reaches the private constructor, so every public
 * field is non-null on any instance. Callers show getRoot and read or set the form through the
 * fields.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.rct.view.ClearEditText;
import com.my.settings.R;

public final class FragmentInvoicingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText addressEt;

  /**
   * Bound as a plain TextView, unlike the other fields ending in Et, which are ClearEditText; the
   * cast in bind must match whatever widget the layout declares for amount_et.
   */
  @NonNull
  public final TextView amountEt;

  @NonNull
  public final ClearEditText bankAccountEt;

  @NonNull
  public final ClearEditText bankEt;

  @NonNull
  public final Button commitBtn;

  /**
   * Holds the binding made from the included title view, not the view itself.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final RadioButton companyRadioBtn;

  @NonNull
  public final ClearEditText emailEt;

  @NonNull
  public final RadioButton generalRadioBtn;

  @NonNull
  public final ClearEditText headerEt;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final ImageView ivCompany;

  @NonNull
  public final RadioButton personalRadioBtn;

  @NonNull
  public final ClearEditText phoneEt;

  @NonNull
  public final ClearEditText remarkEt;

  @NonNull
  public final LinearLayout specialInfoLayout;

  @NonNull
  public final RadioButton specialRadioBtn;

  @NonNull
  public final ClearEditText taxEt;

  @NonNull
  public final TextView taxTx;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private FragmentInvoicingBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText addressEt, @NonNull TextView amountEt,
      @NonNull ClearEditText bankAccountEt, @NonNull ClearEditText bankEt,
      @NonNull Button commitBtn, @NonNull LayoutCommonTitleBinding commonTitleLayout,
      @NonNull RadioButton companyRadioBtn, @NonNull ClearEditText emailEt,
      @NonNull RadioButton generalRadioBtn, @NonNull ClearEditText headerEt,
      @NonNull TextView headerTv, @NonNull ImageView ivCompany,
      @NonNull RadioButton personalRadioBtn, @NonNull ClearEditText phoneEt,
      @NonNull ClearEditText remarkEt, @NonNull LinearLayout specialInfoLayout,
      @NonNull RadioButton specialRadioBtn, @NonNull ClearEditText taxEt, @NonNull TextView taxTx) {
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.amountEt = amountEt;
    this.bankAccountEt = bankAccountEt;
    this.bankEt = bankEt;
    this.commitBtn = commitBtn;
    this.commonTitleLayout = commonTitleLayout;
    this.companyRadioBtn = companyRadioBtn;
    this.emailEt = emailEt;
    this.generalRadioBtn = generalRadioBtn;
    this.headerEt = headerEt;
    this.headerTv = headerTv;
    this.ivCompany = ivCompany;
    this.personalRadioBtn = personalRadioBtn;
    this.phoneEt = phoneEt;
    this.remarkEt = remarkEt;
    this.specialInfoLayout = specialInfoLayout;
    this.specialRadioBtn = specialRadioBtn;
    this.taxEt = taxEt;
    this.taxTx = taxTx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoicingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoicingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so inflate returns root itself rather
    // than the parent. Root is then added separately, and a true flag with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.fragment_invoicing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoicingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below while id still
    // holds that lookup's ID. For example, with both remark_et and tax_et absent, remark_et is
    // checked first, so the message names remark_et.
    missingId: {
      id = R.id.address_et;
      // Each cast throws ClassCastException if the layout gives this ID to an incompatible widget
      // type.
      ClearEditText addressEt = (ClearEditText) rootView.findViewById(id);
      if (addressEt == null) {
        break missingId;
      }

      id = R.id.amount_et;
      TextView amountEt = (TextView) rootView.findViewById(id);
      if (amountEt == null) {
        break missingId;
      }

      id = R.id.bank_account_et;
      ClearEditText bankAccountEt = (ClearEditText) rootView.findViewById(id);
      if (bankAccountEt == null) {
        break missingId;
      }

      id = R.id.bank_et;
      ClearEditText bankEt = (ClearEditText) rootView.findViewById(id);
      if (bankEt == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      Button commitBtn = (Button) rootView.findViewById(id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // The title is found as a plain View and turned into its own binding before the remaining
      // lookups continue.
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.company_radio_btn;
      RadioButton companyRadioBtn = (RadioButton) rootView.findViewById(id);
      if (companyRadioBtn == null) {
        break missingId;
      }

      id = R.id.email_et;
      ClearEditText emailEt = (ClearEditText) rootView.findViewById(id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.general_radio_btn;
      RadioButton generalRadioBtn = (RadioButton) rootView.findViewById(id);
      if (generalRadioBtn == null) {
        break missingId;
      }

      id = R.id.header_et;
      ClearEditText headerEt = (ClearEditText) rootView.findViewById(id);
      if (headerEt == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TextView headerTv = (TextView) rootView.findViewById(id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.iv_company;
      ImageView ivCompany = (ImageView) rootView.findViewById(id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.personal_radio_btn;
      RadioButton personalRadioBtn = (RadioButton) rootView.findViewById(id);
      if (personalRadioBtn == null) {
        break missingId;
      }

      id = R.id.phone_et;
      ClearEditText phoneEt = (ClearEditText) rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.remark_et;
      ClearEditText remarkEt = (ClearEditText) rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.special_info_layout;
      LinearLayout specialInfoLayout = (LinearLayout) rootView.findViewById(id);
      if (specialInfoLayout == null) {
        break missingId;
      }

      id = R.id.special_radio_btn;
      RadioButton specialRadioBtn = (RadioButton) rootView.findViewById(id);
      if (specialRadioBtn == null) {
        break missingId;
      }

      id = R.id.tax_et;
      ClearEditText taxEt = (ClearEditText) rootView.findViewById(id);
      if (taxEt == null) {
        break missingId;
      }

      // tax_tx is looked up last, so it is named in the message only when every earlier view is
      // present.
      id = R.id.tax_tx;
      TextView taxTx = (TextView) rootView.findViewById(id);
      if (taxTx == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; anything else throws
      // ClassCastException.
      return new FragmentInvoicingBinding((LinearLayout) rootView, addressEt, amountEt,
          bankAccountEt, bankEt, commitBtn, binding_commonTitleLayout, companyRadioBtn, emailEt,
          generalRadioBtn, headerEt, headerTv, ivCompany, personalRadioBtn, phoneEt, remarkEt,
          specialInfoLayout, specialRadioBtn, taxEt, taxTx);
    }
    // getResourceName converts the numeric ID into package:type/entry text, so the message ends
    // with, for instance, id/remark_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
