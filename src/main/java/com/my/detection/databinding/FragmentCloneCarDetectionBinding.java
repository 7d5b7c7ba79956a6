/*
 * A typed view binding for the fragment_clone_car_detection layout, all under a LinearLayout root.
 * It holds a nested common title binding, a container, a hint image, row and text, a result image,
 * two title texts, and a list inside its own layout. Both inflate methods end in bind, which looks
 * up each view by id in declaration order. bind then either builds the binding or throws a
 * NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.detection.R;

public final class FragmentCloneCarDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the included title layout's own binding class, reached through its fields rather than
   * as a View.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final LinearLayout fragmentContainer1;

  @NonNull
  public final ImageView hintImg;

  @NonNull
  public final LinearLayout hintLayout;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView resultImg;

  @NonNull
  public final TextView title1Tv;

  @NonNull
  public final TextView title2Tv;

  @NonNull
  public final RecyclerView vinRv;

  @NonNull
  public final LinearLayout vinRvLayout;

  /**
   * Called only from bind, after all ten lookups have succeeded, so every view passed here was
   * found.
   */
  private FragmentCloneCarDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitleLayout,
      @NonNull LinearLayout fragmentContainer1, @NonNull ImageView hintImg,
      @NonNull LinearLayout hintLayout, @NonNull TextView hintTv, @NonNull ImageView resultImg,
      @NonNull TextView title1Tv, @NonNull TextView title2Tv, @NonNull RecyclerView vinRv,
      @NonNull LinearLayout vinRvLayout) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.fragmentContainer1 = fragmentContainer1;
    this.hintImg = hintImg;
    this.hintLayout = hintLayout;
    this.hintTv = hintTv;
    this.resultImg = resultImg;
    this.title1Tv = title1Tv;
    this.title2Tv = title2Tv;
    this.vinRv = vinRv;
    this.vinRvLayout = vinRvLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloneCarDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is unattached and the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloneCarDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout params still come from the parent; addView then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_clone_car_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloneCarDetectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the code after this block, with id left at that lookup's value.
    missingId: {
      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // Wraps the include's root in its own binding class.
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.fragment_container1;
      LinearLayout fragmentContainer1 = rootView.findViewById(id);
      if (fragmentContainer1 == null) {
        break missingId;
      }

      id = R.id.hint_img;
      ImageView hintImg = rootView.findViewById(id);
      if (hintImg == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      LinearLayout hintLayout = rootView.findViewById(id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.result_img;
      ImageView resultImg = rootView.findViewById(id);
      if (resultImg == null) {
        break missingId;
      }

      id = R.id.title1_tv;
      TextView title1Tv = rootView.findViewById(id);
      if (title1Tv == null) {
        break missingId;
      }

      id = R.id.title2_tv;
      TextView title2Tv = rootView.findViewById(id);
      if (title2Tv == null) {
        break missingId;
      }

      // vinRv and vinRvLayout are separate required ids; the list is checked first, so a layout
      // missing both reports vin_rv.
      id = R.id.vin_rv;
      RecyclerView vinRv = rootView.findViewById(id);
      if (vinRv == null) {
        break missingId;
      }

      id = R.id.vin_rv_layout;
      LinearLayout vinRvLayout = rootView.findViewById(id);
      if (vinRvLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if the layout's root is
      // another type.
      return new FragmentCloneCarDetectionBinding((LinearLayout) rootView,
          binding_commonTitleLayout, fragmentContainer1, hintImg, hintLayout, hintTv, resultImg,
          title1Tv, title2Tv, vinRv, vinRvLayout);
    }
    // Builds the message from the full resource name, e.g. one ending in ":id/hint_tv", so the
    // missing view is named instead of given as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
