/*
 * Binds the fragment_web_view layout: a FrameLayout root holding two title includes, a
 * ProgressBar, a WebView and a LinearLayout. inflate creates the tree and hands its root to bind.
 * bind resolves each id in turn and wraps each of the two includes in its own
 * LayoutWebViewTitleBinding. Every view is required, so the first missing id ends binding with an
 * exception that names it.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.detection.R;

/**
 * WebView容器
 */
public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutWebViewTitleBinding commonTitleLayout;

  /**
   * A second include of the same title layout, found under common_title_layout2; it is a separate
   * binding instance from commonTitleLayout, with its own child views.
   */
  @NonNull
  public final LayoutWebViewTitleBinding commonTitleLayout2;

  //网页加载进度条
  @NonNull
  public final ProgressBar loadProgressBar;

  //webView加载网页的控件
  @NonNull
  public final WebView webView;

  //webView所在的layout
  @NonNull
  public final LinearLayout webViewLayout;

  private FragmentWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutWebViewTitleBinding commonTitleLayout,
      @NonNull LayoutWebViewTitleBinding commonTitleLayout2,
      @NonNull ProgressBar loadProgressBar, @NonNull WebView webView,
      @NonNull LinearLayout webViewLayout) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.commonTitleLayout2 = commonTitleLayout2;
    this.loadProgressBar = loadProgressBar;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the root itself rather than the parent; the addView below
    // attaches it only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the message after the block names the view that was
    // absent. The order is common_title_layout, common_title_layout2, load_progress_bar, web_view,
    // web_view_layout.
    int id;
    missingId: {
      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // The first include is bound as soon as its root is found, before common_title_layout2 and
      // the remaining ids are looked up.
      LayoutWebViewTitleBinding binding_commonTitleLayout = LayoutWebViewTitleBinding.bind(commonTitleLayout);

      id = R.id.common_title_layout2;
      View commonTitleLayout2 = rootView.findViewById(id);
      if (commonTitleLayout2 == null) {
        break missingId;
      }
      LayoutWebViewTitleBinding binding_commonTitleLayout2 = LayoutWebViewTitleBinding.bind(commonTitleLayout2);

      id = R.id.load_progress_bar;
      ProgressBar loadProgressBar = rootView.findViewById(id);
      if (loadProgressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_layout;
      LinearLayout webViewLayout = rootView.findViewById(id);
      if (webViewLayout == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, matching getRoot's return type.
      return new FragmentWebViewBinding((FrameLayout) rootView, binding_commonTitleLayout,
          binding_commonTitleLayout2, loadProgressBar, webView, webViewLayout);
    }
    // The missing id's resource name is appended to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
