/*
 * Gives typed access to the fault-report screen's views in the fragment_diag_report layout. These
 * are two buttons, three RecyclerViews, a nested scroll view, two layouts, an image and three text
 * fields. Callers inflate through either overload or bind an existing tree. bind looks up twelve
 * children in a fixed order and builds the binding only when all of them are present. The first
 * absent ID is turned into its resource name and reported in a NullPointerException.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.detection.R;

public final class FragmentDiagReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clearFaultBtn;

  @NonNull
  public final Button diagReportBtn;

  /**
   * Like every public field here, this is set once by the constructor and never reassigned, so it
   * stays bound to the same view instance for the binding's lifetime.
   */
  @NonNull
  public final RecyclerView dtcFaultDetailsRv;

  @NonNull
  public final RecyclerView dtcSystemCategoryRv;

  @NonNull
  public final LinearLayout dtcSystemTitleLayout;

  @NonNull
  public final RecyclerView dtcSystemTitleRv;

  @NonNull
  public final LinearLayout functionLayout;

  @NonNull
  public final NestedScrollView myScrollView;

  @NonNull
  public final TextView notFaultHintTv;

  @NonNull
  public final ImageView notFaultImg;

  @NonNull
  public final TextView title1Tv;

  @NonNull
  public final TextView title2Tv;

  private FragmentDiagReportBinding(@NonNull LinearLayout rootView, @NonNull Button clearFaultBtn,
      @NonNull Button diagReportBtn, @NonNull RecyclerView dtcFaultDetailsRv,
      @NonNull RecyclerView dtcSystemCategoryRv, @NonNull LinearLayout dtcSystemTitleLayout,
      @NonNull RecyclerView dtcSystemTitleRv, @NonNull LinearLayout functionLayout,
      @NonNull NestedScrollView myScrollView, @NonNull TextView notFaultHintTv,
      @NonNull ImageView notFaultImg, @NonNull TextView title1Tv, @NonNull TextView title2Tv) {
    this.rootView = rootView;
    this.clearFaultBtn = clearFaultBtn;
    this.diagReportBtn = diagReportBtn;
    this.dtcFaultDetailsRv = dtcFaultDetailsRv;
    this.dtcSystemCategoryRv = dtcSystemCategoryRv;
    this.dtcSystemTitleLayout = dtcSystemTitleLayout;
    this.dtcSystemTitleRv = dtcSystemTitleRv;
    this.functionLayout = functionLayout;
    this.myScrollView = myScrollView;
    this.notFaultHintTv = notFaultHintTv;
    this.notFaultImg = notFaultImg;
    this.title1Tv = title1Tv;
    this.title2Tv = title2Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs;
    // inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_diag_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagReportBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Twelve lookups run from clear_fault_btn to title2_tv. Each one overwrites id before
    // searching, so on any break, id names exactly the view that was not found.
    missingId: {
      id = R.id.clear_fault_btn;
      Button clearFaultBtn = rootView.findViewById(id);
      if (clearFaultBtn == null) {
        break missingId;
      }

      id = R.id.diag_report_btn;
      Button diagReportBtn = rootView.findViewById(id);
      if (diagReportBtn == null) {
        break missingId;
      }

      id = R.id.dtc_fault_details_rv;
      RecyclerView dtcFaultDetailsRv = rootView.findViewById(id);
      if (dtcFaultDetailsRv == null) {
        break missingId;
      }

      id = R.id.dtc_system_category_rv;
      RecyclerView dtcSystemCategoryRv = rootView.findViewById(id);
      if (dtcSystemCategoryRv == null) {
        break missingId;
      }

      id = R.id.dtc_system_title_layout;
      LinearLayout dtcSystemTitleLayout = rootView.findViewById(id);
      if (dtcSystemTitleLayout == null) {
        break missingId;
      }

      id = R.id.dtc_system_title_rv;
      RecyclerView dtcSystemTitleRv = rootView.findViewById(id);
      if (dtcSystemTitleRv == null) {
        break missingId;
      }

      id = R.id.function_layout;
      LinearLayout functionLayout = rootView.findViewById(id);
      if (functionLayout == null) {
        break missingId;
      }

      id = R.id.my_scroll_view;
      NestedScrollView myScrollView = rootView.findViewById(id);
      if (myScrollView == null) {
        break missingId;
      }

      id = R.id.not_fault_hint_tv;
      TextView notFaultHintTv = rootView.findViewById(id);
      if (notFaultHintTv == null) {
        break missingId;
      }

      id = R.id.not_fault_img;
      ImageView notFaultImg = rootView.findViewById(id);
      if (notFaultImg == null) {
        break missingId;
      }

      id = R.id.title1_tv;
      TextView title1Tv = rootView.findViewById(id);
      if (title1Tv == null) {
        break missingId;
      }

      // This is the last lookup; e.g. if only title2_tv is missing, eleven views are found and
      // discarded, and the exception names title2_tv.
      id = R.id.title2_tv;
      TextView title2Tv = rootView.findViewById(id);
      if (title2Tv == null) {
        break missingId;
      }

      // The cast is reached only when all twelve views exist; a root of another type raises
      // ClassCastException at this point.
      return new FragmentDiagReportBinding((LinearLayout) rootView, clearFaultBtn, diagReportBtn,
          dtcFaultDetailsRv, dtcSystemCategoryRv, dtcSystemTitleLayout, dtcSystemTitleRv,
          functionLayout, myScrollView, notFaultHintTv, notFaultImg, title1Tv, title2Tv);
    }
    // Reached only through a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
