/*
 * Binds the fragment_vin_query layout, whose FrameLayout root holds two included title bars, a
 * loading ProgressBar, a WebView and the LinearLayout around it. inflate creates the tree, and
 * bind looks up each child by ID in field order. Both included title roots are wrapped in separate
 * LayoutCommonTitleBinding instances before the private constructor is called. Every field is
 * final and non-null once construction succeeds; the first absent ID aborts binding with a
 * NullPointerException naming it.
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

public final class FragmentVinQueryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  /**
   * A second, independent binding of the same title layout type. It wraps the view with ID
   * common_title_layout2, so its children are distinct objects from commonTitleLayout's.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout2;

  @NonNull
  public final ProgressBar loadProgressBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webViewLayout;

  private FragmentVinQueryBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitleLayout,
      @NonNull LayoutCommonTitleBinding commonTitleLayout2,
      @NonNull ProgressBar loadProgressBar, @NonNull WebView webView,
      @NonNull LinearLayout webViewLayout) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.commonTitleLayout2 = commonTitleLayout2;
    this.loadProgressBar = loadProgressBar;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
  }

  /**
   * Return type narrowed to FrameLayout, matching the cast in bind, so callers can use FrameLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVinQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVinQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vin_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVinQueryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // Each included title is bound right after its root is found, so a missing
      // common_title_layout2 is reported only after the first title bar has already been bound.
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.common_title_layout2;
      View commonTitleLayout2 = rootView.findViewById(id);
      if (commonTitleLayout2 == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitleLayout2 = LayoutCommonTitleBinding.bind(commonTitleLayout2);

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

      // Requires the layout root to be a FrameLayout; the cast throws ClassCastException
      // otherwise.
      return new FragmentVinQueryBinding((FrameLayout) rootView, binding_commonTitleLayout,
          binding_commonTitleLayout2, loadProgressBar, webView, webViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
