/*
 * Gives typed access to the fragment_car_price layout, whose FrameLayout root holds two included
 * title bars, a ProgressBar, a WebView and a LinearLayout. Each title bar is found as a bare View
 * and handed to LayoutCommonTitleBinding.bind, so its inner views live in a nested binding. The
 * remaining three children are cast directly from findViewById. inflate builds the tree, and all
 * validation happens in bind before the private constructor runs.
 */
package com.my.usedcar.databinding;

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

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.usedcar.R;

public final class FragmentCarPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout2;

  @NonNull
  public final ProgressBar loadProgressBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webViewLayout;

  private FragmentCarPriceBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitleLayout,
      @NonNull LayoutCommonTitleBinding commonTitleLayout2, @NonNull ProgressBar loadProgressBar,
      @NonNull WebView webView, @NonNull LinearLayout webViewLayout) {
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
  public static FragmentCarPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent and without attaching, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The explicit addView below does that and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_car_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarPriceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Order is common_title_layout, common_title_layout2, load_progress_bar, web_view,
    // web_view_layout. If web_view is missing, both bars are wrapped and the bar lookups succeed,
    // then id stops at R.id.web_view.
    missingId: {
      id = R.id.common_title_layout;
      // Looked up as View because the typed work inside the include belongs to
      // LayoutCommonTitleBinding.bind.
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.common_title_layout2;
      View commonTitleLayout2 = rootView.findViewById(id);
      if (commonTitleLayout2 == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitleLayout2 = LayoutCommonTitleBinding.bind(commonTitleLayout2);

      id = R.id.load_progress_bar;
      ProgressBar loadProgressBar = (ProgressBar) rootView.findViewById(id);
      if (loadProgressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_layout;
      LinearLayout webViewLayout = (LinearLayout) rootView.findViewById(id);
      if (webViewLayout == null) {
        break missingId;
      }

      // The FrameLayout cast on the root runs only after all five lookups succeed.
      return new FragmentCarPriceBinding((FrameLayout) rootView, binding_commonTitleLayout,
          binding_commonTitleLayout2, loadProgressBar, webView, webViewLayout);
    }
    // The resource name of the last id tried becomes the suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
