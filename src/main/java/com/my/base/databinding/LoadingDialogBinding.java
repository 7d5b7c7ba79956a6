/*
 * Binds the loading_dialog layout: its LinearLayout root and a TextView with id progress_hint_tv.
 * inflate builds the tree from the layout resource and passes it to bind, which throws a
 * NullPointerException naming progress_hint_tv if that view is absent.
 */
package com.my.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.base.R;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView progressHintTv;

  private LoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView progressHintTv) {
    this.rootView = rootView;
    this.progressHintTv = progressHintTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root captured at bind time, which is the same instance on every call.
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progress_hint_tv;
      TextView progressHintTv = rootView.findViewById(id);
      if (progressHintTv == null) {
        break missingId;
      }

      // rootView itself is stored, so getRoot returns exactly the view that was passed to bind.
      return new LoadingDialogBinding((LinearLayout) rootView, progressHintTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
