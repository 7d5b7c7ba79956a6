/*
 * Binds the time_range_fragment layout: two DateTimePickerViews with their TextView tags, begin
 * and end, plus cancel and confirm Buttons, all under a LinearLayout root. inflate produces the
 * tree, and bind checks all six ids before returning a binding whose public fields give typed
 * access to each. Nothing here links the two pickers or compares a begin value with an end value.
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

public final class TimeRangeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The begin and end pickers are distinct view objects found under separate ids.
   */
  @NonNull
  public final DateTimePickerView beginTimePickerView;

  @NonNull
  public final TextView beginTimeTagTv;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final Button dialogConfirmBtn;

  @NonNull
  public final DateTimePickerView endTimePickerView;

  @NonNull
  public final TextView endTimeTagTv;

  private TimeRangeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DateTimePickerView beginTimePickerView, @NonNull TextView beginTimeTagTv,
      @NonNull Button dialogCancelBtn, @NonNull Button dialogConfirmBtn,
      @NonNull DateTimePickerView endTimePickerView, @NonNull TextView endTimeTagTv) {
    this.rootView = rootView;
    this.beginTimePickerView = beginTimePickerView;
    this.beginTimeTagTv = beginTimeTagTv;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.endTimePickerView = endTimePickerView;
    this.endTimeTagTv = endTimeTagTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeRangeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeRangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_range_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on root, not on parent, so lookups search only the inflated subtree and never
    // reach other children of parent, even after addView.
    return bind(root);
  }

  @NonNull
  public static TimeRangeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Six lookups run in the order begin picker, begin tag, cancel, confirm, end picker, end
      // tag. With both pickers missing, the exception names begin_time_picker_view.
      id = R.id.begin_time_picker_view;
      DateTimePickerView beginTimePickerView = rootView.findViewById(id);
      if (beginTimePickerView == null) {
        break missingId;
      }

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

      id = R.id.end_time_picker_view;
      DateTimePickerView endTimePickerView = rootView.findViewById(id);
      if (endTimePickerView == null) {
        break missingId;
      }

      id = R.id.end_time_tag_tv;
      TextView endTimeTagTv = rootView.findViewById(id);
      if (endTimeTagTv == null) {
        break missingId;
      }

      // The two pickers share a type and so do the two tags, so swapping same-typed arguments here
      // would compile yet store the wrong views in the fields.
      return new TimeRangeFragmentBinding((LinearLayout) rootView, beginTimePickerView,
          beginTimeTagTv, dialogCancelBtn, dialogConfirmBtn, endTimePickerView, endTimeTagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
