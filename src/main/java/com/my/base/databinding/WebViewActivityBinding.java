/*
 * Wraps the web-view screen layout: a FrameLayout root holding a nested common title layout and a
 * WebView. inflate delegates to bind, which finds the title view and binds it through
 * LayoutCommonTitleBinding before looking up the WebView. The first missing view aborts binding
 * with a NullPointerException that names its resource.
 */
package com.my.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.base.R;

public final class WebViewActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final WebView webView;

  private WebViewActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitleLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate, the parent only lends layout params; it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.web_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // The nested binding is built before the WebView is looked up, so any error it raises comes
      // first.
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Unchecked cast: the layout root must be a FrameLayout.
      return new WebViewActivityBinding((FrameLayout) rootView, binding_commonTitleLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
