/*
 * Wraps the layout_collide_event_detail view tree so callers reach its thirteen child views
 * through typed final fields instead of repeated lookups. Either inflate overload builds the tree
 * from R.layout.layout_collide_event_detail and hands the root to bind. bind can also be called
 * directly on a tree inflated elsewhere. It resolves every child id once and either returns a
 * fully populated binding or throws. Because the constructor is private, a binding exists only
 * when all thirteen views were found, so no field is null afterwards.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.detection.R;

public final class LayoutCollideEventDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot. bind casts the
   * incoming view to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acceleratorRangeTv;

  @NonNull
  public final TextView collisionSpeedTv;

  @NonNull
  public final TextView deploymentTv;

  @NonNull
  public final GridLayout eventDetailLayout;

  @NonNull
  public final ImageView eventImg;

  @NonNull
  public final TextView eventNameTv;

  @NonNull
  public final ImageView relateEventImg;

  @NonNull
  public final LinearLayout relateEventLayout;

  @NonNull
  public final TextView relateEventTv;

  @NonNull
  public final TextView serviceBreakTv;

  @NonNull
  public final TextView speedRangeTv;

  @NonNull
  public final TextView steelingInputRangeTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Reached only from bind, which passes views it has already checked for null, in the same order
   * as its lookups.
   */
  private LayoutCollideEventDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acceleratorRangeTv, @NonNull TextView collisionSpeedTv,
      @NonNull TextView deploymentTv, @NonNull GridLayout eventDetailLayout,
      @NonNull ImageView eventImg, @NonNull TextView eventNameTv, @NonNull ImageView relateEventImg,
      @NonNull LinearLayout relateEventLayout, @NonNull TextView relateEventTv,
      @NonNull TextView serviceBreakTv, @NonNull TextView speedRangeTv,
      @NonNull TextView steelingInputRangeTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.acceleratorRangeTv = acceleratorRangeTv;
    this.collisionSpeedTv = collisionSpeedTv;
    this.deploymentTv = deploymentTv;
    this.eventDetailLayout = eventDetailLayout;
    this.eventImg = eventImg;
    this.eventNameTv = eventNameTv;
    this.relateEventImg = relateEventImg;
    this.relateEventLayout = relateEventLayout;
    this.relateEventTv = relateEventTv;
    this.serviceBreakTv = serviceBreakTv;
    this.speedRangeTv = speedRangeTv;
    this.steelingInputRangeTv = steelingInputRangeTv;
    this.timeTv = timeTv;
  }

  /**
   * Returns the root LinearLayout, the view to pass to setContentView or add to a container when
   * inflate was called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add it somewhere before it is shown.
   */
  @NonNull
  public static LayoutCollideEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollideEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but false, so the inflater can use parent to build layout params for the root
    // without attaching it; attaching is done by hand below. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_collide_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollideEventDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so when a view is absent the break leaves id
    // holding that view's id for the error below. Lookups run in a fixed order and stop at the
    // first miss. For example, if accelerator_range_tv is found but collision_speed_tv is not, id
    // is R.id.collision_speed_tv and no later view is searched.
    missingId: {
      id = R.id.accelerator_range_tv;
      // findViewById searches rootView and all its descendants, so a view nested at any depth
      // inside the root is found.
      TextView acceleratorRangeTv = rootView.findViewById(id);
      if (acceleratorRangeTv == null) {
        break missingId;
      }

      id = R.id.collision_speed_tv;
      TextView collisionSpeedTv = rootView.findViewById(id);
      if (collisionSpeedTv == null) {
        break missingId;
      }

      id = R.id.deployment_tv;
      TextView deploymentTv = rootView.findViewById(id);
      if (deploymentTv == null) {
        break missingId;
      }

      id = R.id.event_detail_layout;
      GridLayout eventDetailLayout = rootView.findViewById(id);
      if (eventDetailLayout == null) {
        break missingId;
      }

      id = R.id.event_img;
      ImageView eventImg = rootView.findViewById(id);
      if (eventImg == null) {
        break missingId;
      }

      id = R.id.event_name_tv;
      TextView eventNameTv = rootView.findViewById(id);
      if (eventNameTv == null) {
        break missingId;
      }

      id = R.id.relate_event_img;
      ImageView relateEventImg = rootView.findViewById(id);
      if (relateEventImg == null) {
        break missingId;
      }

      id = R.id.relate_event_layout;
      LinearLayout relateEventLayout = rootView.findViewById(id);
      if (relateEventLayout == null) {
        break missingId;
      }

      id = R.id.relate_event_tv;
      TextView relateEventTv = rootView.findViewById(id);
      if (relateEventTv == null) {
        break missingId;
      }

      id = R.id.service_break_tv;
      TextView serviceBreakTv = rootView.findViewById(id);
      if (serviceBreakTv == null) {
        break missingId;
      }

      id = R.id.speed_range_tv;
      TextView speedRangeTv = rootView.findViewById(id);
      if (speedRangeTv == null) {
        break missingId;
      }

      id = R.id.steeling_input_range_tv;
      TextView steelingInputRangeTv = rootView.findViewById(id);
      if (steelingInputRangeTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all
      // thirteen ids were found beneath it.
      return new LayoutCollideEventDetailBinding((LinearLayout) rootView, acceleratorRangeTv,
          collisionSpeedTv, deploymentTv, eventDetailLayout, eventImg, eventNameTv, relateEventImg,
          relateEventLayout, relateEventTv, serviceBreakTv, speedRangeTv, steelingInputRangeTv,
          timeTv);
    }
    // Reached only by a break. getResourceName turns the numeric id left there into its entry
    // name, in the form package:id/time_tv, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
