/*
 * Binds the pn unbind layout to a typed object that holds a button, the nested title and a
 * ClearEditText field. inflate builds the layout and passes the root to bind. bind checks the
 * three ids in a fixed order and constructs the instance only when all are found. Otherwise it
 * throws, naming the first id that is absent.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.rct.view.ClearEditText;
import com.my.settings.R;

public final class FragmentPnUnbindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bindBtn;

  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  /**
   * Typed as ClearEditText, so the layout's pn_et view must be that class or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ClearEditText pnEt;

  private FragmentPnUnbindBinding(@NonNull LinearLayout rootView, @NonNull Button bindBtn,
      @NonNull LayoutCommonTitleBinding commonTitleLayout, @NonNull ClearEditText pnEt) {
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.commonTitleLayout = commonTitleLayout;
    this.pnEt = pnEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPnUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPnUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attaching is a separate step below.
    View root = inflater.inflate(R.layout.fragment_pn_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPnUnbindBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Here bind_btn is checked before the title, so unlike the other bindings above, a layout
    // missing everything reports bind_btn.
    missingId: {
      id = R.id.bind_btn;
      Button bindBtn = rootView.findViewById(id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.pn_et;
      ClearEditText pnEt = rootView.findViewById(id);
      if (pnEt == null) {
        break missingId;
      }

      // Constructor arguments follow field order, not lookup order; the root must be a
      // LinearLayout.
      return new FragmentPnUnbindBinding((LinearLayout) rootView, bindBtn, binding_commonTitleLayout,
          pnEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
