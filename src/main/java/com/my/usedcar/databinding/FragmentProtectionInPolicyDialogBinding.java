/*
 * Wraps the fragment_protection_in_policy_dialog layout: a LinearLayout root with two Buttons and
 * a WebView. inflate builds the tree and passes it to bind. bind checks the three ids in order and
 * constructs the immutable binding only when all are present.
 */
package com.my.usedcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.usedcar.R;

public final class FragmentProtectionInPolicyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button agreeBtn;

  @NonNull
  public final Button disagreeBtn;

  @NonNull
  public final WebView myWebView;

  private FragmentProtectionInPolicyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button agreeBtn, @NonNull Button disagreeBtn, @NonNull WebView myWebView) {
    // Fields are assigned once here and are final, so the binding always refers to the tree passed
    // to bind.
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.disagreeBtn = disagreeBtn;
    this.myWebView = myWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProtectionInPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProtectionInPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_protection_in_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProtectionInPolicyDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Order is agree_btn, disagree_btn, my_web_view. If only my_web_view is missing, both buttons
    // resolve, id ends as R.id.my_web_view, and the exception reports it.
    missingId: {
      id = R.id.agree_btn;
      Button agreeBtn = (Button) rootView.findViewById(id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.disagree_btn;
      Button disagreeBtn = (Button) rootView.findViewById(id);
      if (disagreeBtn == null) {
        break missingId;
      }

      id = R.id.my_web_view;
      WebView myWebView = (WebView) rootView.findViewById(id);
      if (myWebView == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens only after all three children are found.
      return new FragmentProtectionInPolicyDialogBinding((LinearLayout) rootView, agreeBtn,
          disagreeBtn, myWebView);
    }
    // getResourceName turns the failed id into package:type/entry text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
