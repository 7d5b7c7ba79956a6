/*
 * Holds typed references to the views of the fragment_report_list layout so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves eleven child views by ID in a fixed order, wraps the included title layout
 * in its own LayoutCommonTitleBinding, and passes everything to the private constructor. All
 * fields are final and set once there, so a binding keeps pointing at the tree it was bound to. A
 * missing ID stops binding with a NullPointerException that names the resource.
 */
package com.my.usedcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.usedcar.R;

public final class FragmentReportListBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which narrows
   * the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored as the included layout's binding rather than as a raw view, so the title bar's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final EditText keywordEt;

  @NonNull
  public final LinearLayout keywordLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView reportHintTv;

  @NonNull
  public final RecyclerView reportListRv;

  @NonNull
  public final LinearLayout timeRangeLayout;

  @NonNull
  public final TextView timeRangeTv;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final LinearLayout viewTest;

  private FragmentReportListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitleLayout, @NonNull EditText keywordEt,
      @NonNull LinearLayout keywordLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView reportHintTv, @NonNull RecyclerView reportListRv,
      @NonNull LinearLayout timeRangeLayout, @NonNull TextView timeRangeTv,
      @NonNull TextView tvReset, @NonNull TextView tvSearch, @NonNull LinearLayout viewTest) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.keywordEt = keywordEt;
    this.keywordLayout = keywordLayout;
    this.progressBar = progressBar;
    this.reportHintTv = reportHintTv;
    this.reportListRv = reportListRv;
    this.timeRangeLayout = timeRangeLayout;
    this.timeRangeTv = timeRangeTv;
    this.tvReset = tvReset;
    this.tvSearch = tvSearch;
    this.viewTest = viewTest;
  }

  /**
   * Satisfies ViewBinding by returning the same root view that bind received, not a copy or a
   * lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to build params
    // from, and the view is returned unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root gets layout params generated from
    // the parent, while attaching stays under this method's control. attachToParent true needs a
    // non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a lookup failure leaves the inflated view already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentReportListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup first stores its ID in id, so a break leaves id holding the first
    // ID not found, and the code after the block reports that one.
    missingId: {
      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // Only the included layout's root is checked here; its inner children are resolved inside
      // LayoutCommonTitleBinding.bind.
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.keyword_et;
      EditText keywordEt = rootView.findViewById(id);
      if (keywordEt == null) {
        break missingId;
      }

      id = R.id.keyword_layout;
      LinearLayout keywordLayout = rootView.findViewById(id);
      if (keywordLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.report_hint_tv;
      TextView reportHintTv = rootView.findViewById(id);
      if (reportHintTv == null) {
        break missingId;
      }

      id = R.id.report_list_rv;
      RecyclerView reportListRv = rootView.findViewById(id);
      if (reportListRv == null) {
        break missingId;
      }

      id = R.id.time_range_layout;
      LinearLayout timeRangeLayout = rootView.findViewById(id);
      if (timeRangeLayout == null) {
        break missingId;
      }

      id = R.id.time_range_tv;
      TextView timeRangeTv = rootView.findViewById(id);
      if (timeRangeTv == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_test;
      LinearLayout viewTest = rootView.findViewById(id);
      if (viewTest == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new FragmentReportListBinding((LinearLayout) rootView, binding_commonTitleLayout,
          keywordEt, keywordLayout, progressBar, reportHintTv, reportListRv, timeRangeLayout,
          timeRangeTv, tvReset, tvSearch, viewTest);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, if keyword_et
    // were absent, the message would end in id/keyword_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
