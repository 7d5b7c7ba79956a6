/*
 * Binds the pn bind layout to a typed object that holds the nested title, a RecyclerView and a
 * button. inflate builds the layout and passes the root to bind. bind resolves the three children
 * in a fixed order and builds the instance only when all are present. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.settings.R;

public final class FragmentPnBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final RecyclerView pnDetailsRv;

  /**
   * Looked up as Button; a view with this id of another type makes bind throw ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final Button unbindBtn;

  private FragmentPnBindBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitleLayout, @NonNull RecyclerView pnDetailsRv,
      @NonNull Button unbindBtn) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.pnDetailsRv = pnDetailsRv;
    this.unbindBtn = unbindBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPnBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, no parent layout parameters, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPnBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching, when asked for, is done below.
    View root = inflater.inflate(R.layout.fragment_pn_bind, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPnBindBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The order is title, then pn_details_rv, then unbind_btn: if the last two are both missing,
    // the message names pn_details_rv.
    missingId: {
      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.pn_details_rv;
      RecyclerView pnDetailsRv = rootView.findViewById(id);
      if (pnDetailsRv == null) {
        break missingId;
      }

      id = R.id.unbind_btn;
      Button unbindBtn = rootView.findViewById(id);
      if (unbindBtn == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout for this cast to succeed.
      return new FragmentPnBindBinding((LinearLayout) rootView, binding_commonTitleLayout,
          pnDetailsRv, unbindBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
