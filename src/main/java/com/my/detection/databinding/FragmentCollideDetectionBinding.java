/*
 * A typed view binding for the fragment_collide_detection layout: a nested common title binding
 * and two LinearLayout containers under a LinearLayout root. Both inflate methods end in bind,
 * which resolves the three ids in order. bind then either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.detection.R;

public final class FragmentCollideDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final LinearLayout fragmentContainer1;

  @NonNull
  public final LinearLayout fragmentContainer2;

  /**
   * Reached only from bind once every lookup has succeeded.
   */
  private FragmentCollideDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitleLayout,
      @NonNull LinearLayout fragmentContainer1, @NonNull LinearLayout fragmentContainer2) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.fragmentContainer1 = fragmentContainer1;
    this.fragmentContainer2 = fragmentContainer2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollideDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes are not used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollideDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_collide_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollideDetectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return, with id still set to the id
    // that failed.
    missingId: {
      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding class rather than kept as a View.
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.fragment_container1;
      LinearLayout fragmentContainer1 = rootView.findViewById(id);
      if (fragmentContainer1 == null) {
        break missingId;
      }

      id = R.id.fragment_container2;
      LinearLayout fragmentContainer2 = rootView.findViewById(id);
      if (fragmentContainer2 == null) {
        break missingId;
      }

      return new FragmentCollideDetectionBinding((LinearLayout) rootView,
          binding_commonTitleLayout, fragmentContainer1, fragmentContainer2);
    }
    // For example, a missing second container yields a message ending in
    // ":id/fragment_container2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
