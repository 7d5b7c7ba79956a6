/*
 * Binds the default_error_activity layout, whose LinearLayout root must contain a Button with id
 * restart_btn. inflate creates the tree and bind validates it, returning a binding that holds the
 * root and that button.
 */
package com.my.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.base.R;

public final class DefaultErrorActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button restartBtn;

  private DefaultErrorActivityBinding(@NonNull LinearLayout rootView, @NonNull Button restartBtn) {
    this.rootView = rootView;
    this.restartBtn = restartBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultErrorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller still has to set getRoot as content or add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultErrorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_error_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultErrorActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.restart_btn;
      // restart_btn is the only required id, so a missing-view exception from this bind always
      // names it.
      Button restartBtn = rootView.findViewById(id);
      if (restartBtn == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after the lookup succeeds; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new DefaultErrorActivityBinding((LinearLayout) rootView, restartBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
