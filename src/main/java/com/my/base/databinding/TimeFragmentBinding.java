/*
 * Binds the time_fragment layout: a LinearLayout root holding a TextView begin_time_tag_tv, cancel
 * and confirm Buttons, and a DateTimePickerView from the imported picker library. The constructor
 * is reached only through bind, either directly or via either inflate overload, so every instance
 * has all four views. The binding only looks up views; reading the picked time and wiring the
 * buttons are left to its users.
 */
package com.my.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.base.R;

import top.defaults.view.DateTimePickerView;

public final class TimeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beginTimeTagTv;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final Button dialogConfirmBtn;

  /**
   * Typed as the library's DateTimePickerView, so callers can use its picker API without a cast.
   */
  @NonNull
  public final DateTimePickerView timePickerView;

  private TimeFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView beginTimeTagTv,
      @NonNull Button dialogCancelBtn, @NonNull Button dialogConfirmBtn,
      @NonNull DateTimePickerView timePickerView) {
    this.rootView = rootView;
    this.beginTimeTagTv = beginTimeTagTv;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.timePickerView = timePickerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false whatever the flag, so bind always receives
    // the layout's own root and never parent. Passing true to the inflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.time_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is begin_time_tag_tv, dialog_cancel_btn, dialog_confirm_btn,
      // time_picker_view. The value left in id when the block is exited is the one reported.
      id = R.id.begin_time_tag_tv;
      TextView beginTimeTagTv = rootView.findViewById(id);
      if (beginTimeTagTv == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_btn;
      Button dialogCancelBtn = rootView.findViewById(id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn;
      Button dialogConfirmBtn = rootView.findViewById(id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.time_picker_view;
      DateTimePickerView timePickerView = rootView.findViewById(id);
      if (timePickerView == null) {
        break missingId;
      }

      return new TimeFragmentBinding((LinearLayout) rootView, beginTimeTagTv, dialogCancelBtn,
          dialogConfirmBtn, timePickerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
