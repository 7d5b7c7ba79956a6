/*
 * Binds the layout_collide_not_event_detail tree, exposing its three children as typed final
 * fields. The inflate overloads build the tree and pass its root to bind. bind looks each child up
 * once and returns a binding only if all three exist; otherwise it throws NullPointerException
 * naming the first missing id.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.detection.R;

public final class LayoutCollideNotEventDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baseFireUpTv;

  @NonNull
  public final TextView baseLineTimeTv;

  @NonNull
  public final ImageView logoImg;

  private LayoutCollideNotEventDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView baseFireUpTv, @NonNull TextView baseLineTimeTv,
      @NonNull ImageView logoImg) {
    this.rootView = rootView;
    this.baseFireUpTv = baseFireUpTv;
    this.baseLineTimeTv = baseLineTimeTv;
    this.logoImg = logoImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollideNotEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollideNotEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached even when attachToParent is true, then added explicitly;
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_collide_not_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollideNotEventDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it identifies the view that was missing.
    // Lookups stop at the first miss, in the order base_fire_up_tv, base_line_time_tv, logo_img.
    missingId: {
      id = R.id.base_fire_up_tv;
      TextView baseFireUpTv = rootView.findViewById(id);
      if (baseFireUpTv == null) {
        break missingId;
      }

      id = R.id.base_line_time_tv;
      TextView baseLineTimeTv = rootView.findViewById(id);
      if (baseLineTimeTv == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = rootView.findViewById(id);
      if (logoImg == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new LayoutCollideNotEventDetailBinding((LinearLayout) rootView, baseFireUpTv,
          baseLineTimeTv, logoImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
