/*
 * Wraps an inflated verify-code layout whose root is a LinearLayout holding six TextViews and one
 * EditText, and exposes each view as a final field. Both inflate overloads end in bind, which
 * looks the views up by id in a fixed order and builds the object only when all seven are found.
 * The first missing view stops the lookups and raises a NullPointerException carrying that view's
 * resource name, so a partly bound object is never returned.
 */
package com.my.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.base.R;

public final class VerifyCodeViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView verifyCode1Tv;

  @NonNull
  public final TextView verifyCode2Tv;

  @NonNull
  public final TextView verifyCode3Tv;

  @NonNull
  public final TextView verifyCode4Tv;

  @NonNull
  public final TextView verifyCode5Tv;

  @NonNull
  public final TextView verifyCode6Tv;

  @NonNull
  public final EditText verifyCodeEt;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private VerifyCodeViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView verifyCode1Tv, @NonNull TextView verifyCode2Tv,
      @NonNull TextView verifyCode3Tv, @NonNull TextView verifyCode4Tv,
      @NonNull TextView verifyCode5Tv, @NonNull TextView verifyCode6Tv,
      @NonNull EditText verifyCodeEt) {
    this.rootView = rootView;
    this.verifyCode1Tv = verifyCode1Tv;
    this.verifyCode2Tv = verifyCode2Tv;
    this.verifyCode3Tv = verifyCode3Tv;
    this.verifyCode4Tv = verifyCode4Tv;
    this.verifyCode5Tv = verifyCode5Tv;
    this.verifyCode6Tv = verifyCode6Tv;
    this.verifyCodeEt = verifyCodeEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params and attachment is done
    // by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.verify_code_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the throw with id still holding the view that was not found.
    missingId: {
      id = R.id.verify_code_1_tv;
      TextView verifyCode1Tv = rootView.findViewById(id);
      if (verifyCode1Tv == null) {
        break missingId;
      }

      id = R.id.verify_code_2_tv;
      TextView verifyCode2Tv = rootView.findViewById(id);
      if (verifyCode2Tv == null) {
        break missingId;
      }

      id = R.id.verify_code_3_tv;
      TextView verifyCode3Tv = rootView.findViewById(id);
      if (verifyCode3Tv == null) {
        break missingId;
      }

      id = R.id.verify_code_4_tv;
      TextView verifyCode4Tv = rootView.findViewById(id);
      if (verifyCode4Tv == null) {
        break missingId;
      }

      id = R.id.verify_code_5_tv;
      TextView verifyCode5Tv = rootView.findViewById(id);
      if (verifyCode5Tv == null) {
        break missingId;
      }

      id = R.id.verify_code_6_tv;
      TextView verifyCode6Tv = rootView.findViewById(id);
      if (verifyCode6Tv == null) {
        break missingId;
      }

      id = R.id.verify_code_et;
      EditText verifyCodeEt = rootView.findViewById(id);
      if (verifyCodeEt == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a LinearLayout fails here with
      // ClassCastException rather than the missing-view error.
      return new VerifyCodeViewLayoutBinding((LinearLayout) rootView, verifyCode1Tv, verifyCode2Tv,
          verifyCode3Tv, verifyCode4Tv, verifyCode5Tv, verifyCode6Tv, verifyCodeEt);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
