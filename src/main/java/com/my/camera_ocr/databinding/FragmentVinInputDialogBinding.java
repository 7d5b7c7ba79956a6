/*
 * Gives typed access to the views of the fragment_vin_input_dialog layout: cancel and confirm
 * buttons and their container, an error text, two scan-related LinearLayouts, and a ClearEditText
 * for input. The root is a LinearLayout. bind resolves all seven children in a fixed order, so an
 * instance exists only when every one of them was found. inflate is the usual entry point, while
 * bind serves a tree that was already inflated.
 */
package com.my.camera_ocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.camera_ocr.R;
import com.my.rct.view.ClearEditText;

public final class FragmentVinInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final Button dialogConfirmBtn;

  @NonNull
  public final LinearLayout dialogConfirmLayout;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final LinearLayout llScanVin;

  /**
   * Despite its name, scan_vin_btn is typed as a LinearLayout here, so callers get container
   * methods, not Button ones.
   */
  @NonNull
  public final LinearLayout scanVinBtn;

  @NonNull
  public final ClearEditText vinInputEditText;

  private FragmentVinInputDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCancelBtn, @NonNull Button dialogConfirmBtn,
      @NonNull LinearLayout dialogConfirmLayout, @NonNull TextView errorTv,
      @NonNull LinearLayout llScanVin, @NonNull LinearLayout scanVinBtn,
      @NonNull ClearEditText vinInputEditText) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogConfirmLayout = dialogConfirmLayout;
    this.errorTv = errorTv;
    this.llScanVin = llScanVin;
    this.scanVinBtn = scanVinBtn;
    this.vinInputEditText = vinInputEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVinInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVinInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only shapes the root's layout params. The root joins parent solely
    // through the addView call that follows, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_vin_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVinInputDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the view just searched for. For instance, a
    // layout without error_tv yields a message naming error_tv, and the three views already found
    // are discarded.
    missingId: {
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

      id = R.id.error_tv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.ll_scan_vin;
      LinearLayout llScanVin = rootView.findViewById(id);
      if (llScanVin == null) {
        break missingId;
      }

      id = R.id.scan_vin_btn;
      LinearLayout scanVinBtn = rootView.findViewById(id);
      if (scanVinBtn == null) {
        break missingId;
      }

      id = R.id.vin_input_edit_text;
      ClearEditText vinInputEditText = rootView.findViewById(id);
      if (vinInputEditText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new FragmentVinInputDialogBinding((LinearLayout) rootView, dialogCancelBtn,
          dialogConfirmBtn, dialogConfirmLayout, errorTv, llScanVin, scanVinBtn, vinInputEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
