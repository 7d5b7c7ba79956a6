/*
 * Binds the seven required children of the fragment_privacy_pokicy layout under a ConstraintLayout
 * root: three Buttons, a ScrollView, an AutoLinkStyleTextView, a TextView and a WebView. inflate
 * creates the tree and passes it to bind. bind checks each id in a fixed order and builds the
 * object through the private constructor only when all seven are found. The public fields are
 * final, and getRoot returns the root for display.
 */
package com.my.usedcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.my.rct.view.AutoLinkStyleTextView;
import com.my.usedcar.R;

public final class FragmentPrivacyPokicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button agreeBtn;

  /**
   * A Button, as the cast in bind requires, and looked up by R.id.back.
   */
  @NonNull
  public final Button back;

  @NonNull
  public final Button disagreeBtn;

  @NonNull
  public final ScrollView srcollView;

  /**
   * AutoLinkStyleTextView comes from the com.my.rct.view module. The layout must declare this
   * class or a subclass under tv_content for the cast in bind to pass.
   */
  @NonNull
  public final AutoLinkStyleTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  private FragmentPrivacyPokicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button agreeBtn, @NonNull Button back, @NonNull Button disagreeBtn,
      @NonNull ScrollView srcollView, @NonNull AutoLinkStyleTextView tvContent,
      @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.back = back;
    this.disagreeBtn = disagreeBtn;
    this.srcollView = srcollView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPokicyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is free for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPokicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps only with layout params. Attaching is done below and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_privacy_pokicy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPokicyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run agree_btn, back, disagree_btn, srcollView, tv_content, tv_title, webView. If
    // tv_content is absent, the four before it are found and the message names tv_content's
    // resource.
    missingId: {
      id = R.id.agree_btn;
      Button agreeBtn = (Button) rootView.findViewById(id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.back;
      Button back = (Button) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.disagree_btn;
      Button disagreeBtn = (Button) rootView.findViewById(id);
      if (disagreeBtn == null) {
        break missingId;
      }

      id = R.id.srcollView;
      ScrollView srcollView = (ScrollView) rootView.findViewById(id);
      if (srcollView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // A view with this id that is not an AutoLinkStyleTextView fails the cast with
      // ClassCastException before the null check.
      AutoLinkStyleTextView tvContent = (AutoLinkStyleTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after every child resolves, so a layout with another
      // root type throws here.
      return new FragmentPrivacyPokicyBinding((ConstraintLayout) rootView, agreeBtn, back,
          disagreeBtn, srcollView, tvContent, tvTitle, webView);
    }
    // Only reached by a break. The id left from the failed lookup is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
