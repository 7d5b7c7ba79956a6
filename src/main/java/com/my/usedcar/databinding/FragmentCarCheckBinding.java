/*
 * Collects the views of the fragment_car_check layout under a FrameLayout root: two included title
 * bars, a ProgressBar, a WebView and a LinearLayout. bind finds each included bar as a plain View
 * and wraps it in its own LayoutCommonTitleBinding, so the views inside a bar are reached through
 * that nested object. The other three children are looked up and cast directly. inflate only
 * builds the tree and leaves every check to bind.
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

public final class FragmentCarCheckBinding implements ViewBinding {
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

  private FragmentCarCheckBinding(@NonNull FrameLayout rootView,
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
  public static FragmentCarCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by the explicit addView below, never by the inflater, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_car_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarCheckBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.common_title_layout;
      // The include is fetched as a bare View because LayoutCommonTitleBinding.bind does the typed
      // lookups inside it. This null check covers only the include's own id.
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // Wrapping happens before the next id is set. Anything raised inside the nested bind
      // therefore surfaces before common_title_layout2 is looked up.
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

      // The FrameLayout cast on the root comes last, after all five ids have resolved.
      return new FragmentCarCheckBinding((FrameLayout) rootView, binding_commonTitleLayout,
          binding_commonTitleLayout2, loadProgressBar, webView, webViewLayout);
    }
    // id still holds the id whose lookup returned null, and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
