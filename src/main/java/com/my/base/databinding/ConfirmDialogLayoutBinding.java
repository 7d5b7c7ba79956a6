/*
 * Inflates or wraps the confirm_dialog_layout view tree and holds typed references to its
 * LinearLayout root and eight child views found by id. Both inflate overloads end in bind. bind
 * looks up each id under the root and either builds the binding through the private constructor or
 * throws, naming the first id not found. Every field is final and set once, so a binding always
 * reflects the tree it was bound to.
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

public final class ConfirmDialogLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose LinearLayout return type narrows the plain
   * View of the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final Button dialogConfirmBtn;

  @NonNull
  public final LinearLayout dialogConfirmLayout;

  @NonNull
  public final TextView dialogContentTv;

  @NonNull
  public final TextView dialogDividerTv;

  @NonNull
  public final Button dialogNeutralBtn;

  @NonNull
  public final LinearLayout dialogNeutralLayout;

  @NonNull
  public final TextView dialogTitleTv;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of a
   * built instance is null.
   */
  private ConfirmDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCancelBtn, @NonNull Button dialogConfirmBtn,
      @NonNull LinearLayout dialogConfirmLayout, @NonNull TextView dialogContentTv,
      @NonNull TextView dialogDividerTv, @NonNull Button dialogNeutralBtn,
      @NonNull LinearLayout dialogNeutralLayout, @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogConfirmLayout = dialogConfirmLayout;
    this.dialogContentTv = dialogContentTv;
    this.dialogDividerTv = dialogDividerTv;
    this.dialogNeutralBtn = dialogNeutralBtn;
    this.dialogNeutralLayout = dialogNeutralLayout;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent only supplies layout params here
    // and attaching happens separately below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.confirm_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order: cancel button, confirm button, confirm layout, content,
      // divider, neutral button, neutral layout, title. If both the content and title ids were
      // absent, the message would name dialog_content_tv because it is checked first.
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

      id = R.id.dialog_confirm_layout;
      LinearLayout dialogConfirmLayout = rootView.findViewById(id);
      if (dialogConfirmLayout == null) {
        break missingId;
      }

      id = R.id.dialog_content_tv;
      TextView dialogContentTv = rootView.findViewById(id);
      if (dialogContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_divider_tv;
      TextView dialogDividerTv = rootView.findViewById(id);
      if (dialogDividerTv == null) {
        break missingId;
      }

      id = R.id.dialog_neutral_btn;
      Button dialogNeutralBtn = rootView.findViewById(id);
      if (dialogNeutralBtn == null) {
        break missingId;
      }

      id = R.id.dialog_neutral_layout;
      LinearLayout dialogNeutralLayout = rootView.findViewById(id);
      if (dialogNeutralLayout == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing child is reported
      // before a root of the wrong type could raise ClassCastException.
      return new ConfirmDialogLayoutBinding((LinearLayout) rootView, dialogCancelBtn,
          dialogConfirmBtn, dialogConfirmLayout, dialogContentTv, dialogDividerTv, dialogNeutralBtn,
          dialogNeutralLayout, dialogTitleTv);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
