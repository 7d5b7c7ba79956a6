/*
 * Gives typed access to the views of the fragment_verification_code_dialog layout: a back control,
 * a confirm Button, a hint text, a resend control and a VerifyCodeView, all under a LinearLayout
 * root. inflate creates the tree, and bind resolves the five children by ID in field order before
 * calling the private constructor, so a returned binding never holds a null field. If any ID is
 * absent, bind stops at that one and throws a NullPointerException carrying its resource name.
 */
package com.my.usedcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.rct.view.VerifyCodeView;
import com.my.usedcar.R;

public final class FragmentVerificationCodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the lookup accepts any TextView or subclass placed under back_btn in the
   * layout.
   */
  @NonNull
  public final TextView backBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView resendBtn;

  @NonNull
  public final VerifyCodeView verifyCodeView;

  private FragmentVerificationCodeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backBtn, @NonNull Button confirmBtn, @NonNull TextView hintTv,
      @NonNull TextView resendBtn, @NonNull VerifyCodeView verifyCodeView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.confirmBtn = confirmBtn;
    this.hintTv = hintTv;
    this.resendBtn = resendBtn;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verification_code_dialog, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; the
    // one-argument inflate always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationCodeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is reassigned before each one. The error after the block
    // therefore names the first absent view; for example, it names resend_btn if only that view is
    // missing.
    missingId: {
      id = R.id.back_btn;
      TextView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.resend_btn;
      TextView resendBtn = rootView.findViewById(id);
      if (resendBtn == null) {
        break missingId;
      }

      id = R.id.verify_code_view;
      VerifyCodeView verifyCodeView = rootView.findViewById(id);
      if (verifyCodeView == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root to be a LinearLayout, otherwise
      // ClassCastException is thrown before any binding exists.
      return new FragmentVerificationCodeDialogBinding((LinearLayout) rootView, backBtn, confirmBtn,
          hintTv, resendBtn, verifyCodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
