/*
 * Wraps the views of the fragment_bind_phone_num_dialog layout in one object, with a typed field
 * for each of its seven required children. Either inflate overload builds the view tree and hands
 * it to bind. bind looks up each child by id, stops at the first one that is absent, and otherwise
 * passes them all to the private constructor. The fields are final, and getRoot returns the
 * LinearLayout the lookups ran against.
 */
package com.my.usedcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.usedcar.R;

public final class FragmentBindPhoneNumDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bindBtn;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView hint2Tv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final EditText phoneNumEt;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final TextView titleTv;

  private FragmentBindPhoneNumDialogBinding(@NonNull LinearLayout rootView, @NonNull Button bindBtn,
      @NonNull ImageView closeImg, @NonNull TextView hint2Tv, @NonNull TextView hintTv,
      @NonNull EditText phoneNumEt, @NonNull Space spaceView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.closeImg = closeImg;
    this.hint2Tv = hint2Tv;
    this.hintTv = hintTv;
    this.phoneNumEt = phoneNumEt;
    this.spaceView = spaceView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindPhoneNumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPhoneNumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params that suit it, while attaching is
    // left to the step below. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bind_phone_num_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindPhoneNumDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup writes its id before calling findViewById, so a break leaves id naming the view
    // that failed. For example, if bind_btn exists but close_img does not, id ends as
    // R.id.close_img and the later lookups never run.
    missingId: {
      id = R.id.bind_btn;
      Button bindBtn = (Button) rootView.findViewById(id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImg = (ImageView) rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.hint2_tv;
      TextView hint2Tv = (TextView) rootView.findViewById(id);
      if (hint2Tv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = (TextView) rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.phone_num_et;
      EditText phoneNumEt = (EditText) rootView.findViewById(id);
      if (phoneNumEt == null) {
        break missingId;
      }

      id = R.id.space_view;
      Space spaceView = (Space) rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a root of another
      // type fails here with ClassCastException.
      return new FragmentBindPhoneNumDialogBinding((LinearLayout) rootView, bindBtn, closeImg,
          hint2Tv, hintTv, phoneNumEt, spaceView, titleTv);
    }
    // getResourceName gives the package:type/entry form, which is appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
