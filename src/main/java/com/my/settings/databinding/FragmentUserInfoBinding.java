/*
 * Turns the user info layout into a view tree and keeps typed references to its parts. inflate
 * creates the tree and hands its root to bind, which finds the title section and the name and
 * phone rows by id. The title section is wrapped again by LayoutCommonTitleBinding.bind, so its
 * own children are reached through commonTitleLayout. If any lookup comes back null, bind throws
 * instead of returning a half-filled object.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.settings.R;

public final class FragmentUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final LinearLayout userNameLayout;

  @NonNull
  public final LinearLayout userPhoneLayout;

  private FragmentUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitleLayout,
      @NonNull LinearLayout userNameLayout, @NonNull LinearLayout userPhoneLayout) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.userNameLayout = userNameLayout;
    this.userPhoneLayout = userPhoneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root rather than the parent; a
    // given parent only shapes layout params, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first absent view in the
    // order title, name, phone.
    missingId: {
      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // Runs before the name and phone lookups, so an exception from the nested bind leaves this
      // method before they are tried.
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.user_name_layout;
      LinearLayout userNameLayout = rootView.findViewById(id);
      if (userNameLayout == null) {
        break missingId;
      }

      id = R.id.user_phone_layout;
      LinearLayout userPhoneLayout = rootView.findViewById(id);
      if (userPhoneLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here even
      // when every id was found.
      return new FragmentUserInfoBinding((LinearLayout) rootView, binding_commonTitleLayout,
          userNameLayout, userPhoneLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
