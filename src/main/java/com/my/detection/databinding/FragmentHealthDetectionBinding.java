/*
 * Binds the fragment_health_detection layout: a LinearLayout root holding an included common
 * title, wrapped in its own LayoutCommonTitleBinding, and two LinearLayouts named as fragment
 * containers. Both inflate overloads pass the new root to bind, which checks the three ids in
 * order and either returns the binding or throws, naming the first absent one.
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

public final class FragmentHealthDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View, created from the included view during bind.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final LinearLayout fragmentContainer1;

  @NonNull
  public final LinearLayout fragmentContainer2;

  private FragmentHealthDetectionBinding(@NonNull LinearLayout rootView,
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
  public static FragmentHealthDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and calls addView only when asked, so attachToParent true requires
   * a non-null parent.
   */
  @NonNull
  public static FragmentHealthDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_health_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthDetectionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // Bound straight after its null check, so any failure inside the nested bind comes before
      // the container lookups.
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.fragment_container1;
      LinearLayout fragmentContainer1 = (LinearLayout) rootView.findViewById(id);
      if (fragmentContainer1 == null) {
        break missingId;
      }

      id = R.id.fragment_container2;
      LinearLayout fragmentContainer2 = (LinearLayout) rootView.findViewById(id);
      if (fragmentContainer2 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a LinearLayout, or a
      // ClassCastException is thrown here.
      return new FragmentHealthDetectionBinding((LinearLayout) rootView, binding_commonTitleLayout,
          fragmentContainer1, fragmentContainer2);
    }
    // Example: if only fragment_container2 is absent, the first two checks pass and id still holds
    // fragment_container2's value when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
