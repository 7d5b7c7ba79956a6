/*
 * Holds direct references to the about screen's list, included title bar and container, so callers
 * look them up once rather than on each use. Both inflate methods create the root view and pass it
 * to bind. Bind finds every required child by ID, wraps the title include in its own binding, and
 * throws if any child is absent. Callers display getRoot and reach the children through the public
 * fields.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.settings.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView aboutInfoRv;

  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final LinearLayout containerLayout;

  private FragmentAboutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView aboutInfoRv, @NonNull LayoutCommonTitleBinding commonTitleLayout,
      @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.aboutInfoRv = aboutInfoRv;
    this.commonTitleLayout = commonTitleLayout;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater still applies that parent's layout
    // params to root. Attaching is done separately below, so a true flag with a null parent fails
    // inside addView.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each ID is stored before its lookup, so a break leaves id set to the first absent view in
      // this order; if both the list and the container are missing, the message names
      // about_info_rv.
      id = R.id.about_info_rv;
      RecyclerView aboutInfoRv = (RecyclerView) rootView.findViewById(id);
      if (aboutInfoRv == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.container_layout;
      LinearLayout containerLayout = (LinearLayout) rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new FragmentAboutBinding((LinearLayout) rootView, aboutInfoRv,
          binding_commonTitleLayout, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
