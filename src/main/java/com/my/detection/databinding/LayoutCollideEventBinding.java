/*
 * Binds the layout_collide_event layout, a LinearLayout holding one ImageView and one TextView.
 * inflate builds the tree unattached and hands its root to bind, which resolves both ids and
 * throws, naming the first one it cannot find. A returned instance therefore always holds both
 * views.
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

public final class LayoutCollideEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  //图标显示
  @NonNull
  public final ImageView eventTypeImg;

  //事件类型文字
  @NonNull
  public final TextView eventTypeTv;

  private LayoutCollideEventBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView eventTypeImg, @NonNull TextView eventTypeTv) {
    this.rootView = rootView;
    this.eventTypeImg = eventTypeImg;
    this.eventTypeTv = eventTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollideEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollideEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated root is returned rather than the parent; it is
    // attached below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_collide_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollideEventBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the block can report the absent id; event_type_img
    // is checked before event_type_tv, so a layout missing only event_type_tv fails on the second
    // lookup.
    int id;
    missingId: {
      id = R.id.event_type_img;
      ImageView eventTypeImg = rootView.findViewById(id);
      if (eventTypeImg == null) {
        break missingId;
      }

      id = R.id.event_type_tv;
      TextView eventTypeTv = rootView.findViewById(id);
      if (eventTypeTv == null) {
        break missingId;
      }

      return new LayoutCollideEventBinding((LinearLayout) rootView, eventTypeImg, eventTypeTv);
    }
    // Converts the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
