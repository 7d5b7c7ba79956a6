/*
 * Wraps the result_table_popview layout, a LinearLayout holding one ResultListView, and exposes
 * that list through a public final field. With a single child, bind needs no labeled block: it
 * looks the list up once and throws at once if it is absent.
 */
package com.my.camera_ocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.camera_ocr.R;
import com.my.camera_ocr.view.ResultListView;

public final class ResultTablePopviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ResultListView resultListPopview;

  private ResultTablePopviewBinding(@NonNull LinearLayout rootView,
      @NonNull ResultListView resultListPopview) {
    this.rootView = rootView;
    this.resultListPopview = resultListPopview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultTablePopviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultTablePopviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached to it by addView below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.result_table_popview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultTablePopviewBinding bind(@NonNull View rootView) {
    int id = R.id.result_list_popview;
    ResultListView resultListPopview = rootView.findViewById(id);
    if (resultListPopview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ResultTablePopviewBinding((LinearLayout) rootView, resultListPopview);
  }
}
