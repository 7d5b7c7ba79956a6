/*
 * Binds the fragment_app_splash layout to five views under a LinearLayout root: an
 * AutoLinkStyleTextView, a CheckBox, a nested LinearLayout and two Buttons. inflate creates the
 * tree and passes its root to bind. bind looks up each view by ID. It returns a populated instance
 * only if all five are present, and otherwise throws naming the first absent ID.
 */
package com.my.usedcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.rct.view.AutoLinkStyleTextView;
import com.my.usedcar.R;

public final class FragmentAppSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoLinkStyleTextView autoLinkStyleTextView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final Button phoneLoginBtn;

  @NonNull
  public final Button wechatLoginBtn;

  /**
   * Only bind invokes this, after all five views have been found.
   */
  private FragmentAppSplashBinding(@NonNull LinearLayout rootView,
      @NonNull AutoLinkStyleTextView autoLinkStyleTextView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout llAgreement, @NonNull Button phoneLoginBtn,
      @NonNull Button wechatLoginBtn) {
    this.rootView = rootView;
    this.autoLinkStyleTextView = autoLinkStyleTextView;
    this.checkbox = checkbox;
    this.llAgreement = llAgreement;
    this.phoneLoginBtn = phoneLoginBtn;
    this.wechatLoginBtn = wechatLoginBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSplashBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the throw below with id holding that view. If autoLinkStyleTextView
    // and checkbox exist but ll_agreement does not, the exception names ll_agreement.
    missingId: {
      id = R.id.autoLinkStyleTextView;
      // This ID is camel-case while the others use underscores; the field name and R.id entry must
      // match exactly.
      AutoLinkStyleTextView autoLinkStyleTextView = rootView.findViewById(R.id.autoLinkStyleTextView);
      if (autoLinkStyleTextView == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // Uses the same R.id constant just stored in id; when editing, keep both in step so the
      // message names the right view.
      CheckBox checkbox = rootView.findViewById(R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = rootView.findViewById(R.id.ll_agreement);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.phone_login_btn;
      Button phoneLoginBtn = rootView.findViewById(R.id.phone_login_btn);
      if (phoneLoginBtn == null) {
        break missingId;
      }

      id = R.id.wechat_login_btn;
      Button wechatLoginBtn = rootView.findViewById(R.id.wechat_login_btn);
      if (wechatLoginBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentAppSplashBinding((LinearLayout) rootView, autoLinkStyleTextView, checkbox,
          llAgreement, phoneLoginBtn, wechatLoginBtn);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
