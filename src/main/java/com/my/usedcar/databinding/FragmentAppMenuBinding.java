/*
 * Binds the fragment_app_menu layout to twelve typed views under a LinearLayout root: two
 * ImageViews, one EditText and nine LinearLayouts. inflate creates the tree and passes its root to
 * bind. bind finds each view by ID in a fixed order and stops at the first one missing, throwing
 * with its name. It returns an instance only when all twelve exist. The constructor is private, so
 * every field of a returned object is non-null.
 */
package com.my.usedcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.usedcar.R;

public final class FragmentAppMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgdaBtn;

  @NonNull
  public final LinearLayout carAssessedLayout;

  @NonNull
  public final LinearLayout carCheckLayout;

  @NonNull
  public final LinearLayout carServicingLayout;

  @NonNull
  public final LinearLayout dataCountLayout;

  /**
   * Declared as a LinearLayout, not a Button; any code that casts it must use that type.
   */
  @NonNull
  public final LinearLayout dtcFaultQueryBtn;

  @NonNull
  public final EditText hideSoftEt;

  @NonNull
  public final LinearLayout judicialAppraisalLayout;

  /**
   * Also a LinearLayout despite the Btn suffix, while bgdaBtn and qckyBtn are ImageViews.
   */
  @NonNull
  public final LinearLayout nkjBtn;

  @NonNull
  public final ImageView qckyBtn;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final LinearLayout vinQueryLayout;

  /**
   * Only bind calls this, after every view has been found.
   */
  private FragmentAppMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgdaBtn,
      @NonNull LinearLayout carAssessedLayout, @NonNull LinearLayout carCheckLayout,
      @NonNull LinearLayout carServicingLayout, @NonNull LinearLayout dataCountLayout,
      @NonNull LinearLayout dtcFaultQueryBtn, @NonNull EditText hideSoftEt,
      @NonNull LinearLayout judicialAppraisalLayout, @NonNull LinearLayout nkjBtn,
      @NonNull ImageView qckyBtn, @NonNull LinearLayout settingsLayout,
      @NonNull LinearLayout vinQueryLayout) {
    this.rootView = rootView;
    this.bgdaBtn = bgdaBtn;
    this.carAssessedLayout = carAssessedLayout;
    this.carCheckLayout = carCheckLayout;
    this.carServicingLayout = carServicingLayout;
    this.dataCountLayout = dataCountLayout;
    this.dtcFaultQueryBtn = dtcFaultQueryBtn;
    this.hideSoftEt = hideSoftEt;
    this.judicialAppraisalLayout = judicialAppraisalLayout;
    this.nkjBtn = nkjBtn;
    this.qckyBtn = qckyBtn;
    this.settingsLayout = settingsLayout;
    this.vinQueryLayout = vinQueryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, so bind can cast and search it.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_app_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with id
    // set to that view's ID. Lookups run in declaration order. For example, if the first five are
    // found but dtc_fault_query_btn is missing, the exception names dtc_fault_query_btn and the
    // remaining six are never looked up.
    missingId: {
      id = R.id.bgda_btn;
      // The lookup passes the R.id constant directly rather than id; when adding or renaming a
      // view, both must change together or the message will name the wrong view.
      ImageView bgdaBtn = rootView.findViewById(R.id.bgda_btn);
      if (bgdaBtn == null) {
        break missingId;
      }

      id = R.id.car_assessed_layout;
      LinearLayout carAssessedLayout = rootView.findViewById(R.id.car_assessed_layout);
      if (carAssessedLayout == null) {
        break missingId;
      }

      id = R.id.car_check_layout;
      LinearLayout carCheckLayout = rootView.findViewById(R.id.car_check_layout);
      if (carCheckLayout == null) {
        break missingId;
      }

      id = R.id.car_servicing_layout;
      LinearLayout carServicingLayout = rootView.findViewById(R.id.car_servicing_layout);
      if (carServicingLayout == null) {
        break missingId;
      }

      id = R.id.data_count_layout;
      LinearLayout dataCountLayout = rootView.findViewById(R.id.data_count_layout);
      if (dataCountLayout == null) {
        break missingId;
      }

      id = R.id.dtc_fault_query_btn;
      LinearLayout dtcFaultQueryBtn = rootView.findViewById(R.id.dtc_fault_query_btn);
      if (dtcFaultQueryBtn == null) {
        break missingId;
      }

      id = R.id.hide_soft_et;
      // findViewById is generic, so if the view with this ID is not an EditText, the assignment
      // throws ClassCastException rather than breaking to the throw.
      EditText hideSoftEt = rootView.findViewById(R.id.hide_soft_et);
      if (hideSoftEt == null) {
        break missingId;
      }

      id = R.id.judicial_appraisal_layout;
      LinearLayout judicialAppraisalLayout = rootView.findViewById(R.id.judicial_appraisal_layout);
      if (judicialAppraisalLayout == null) {
        break missingId;
      }

      id = R.id.nkj_btn;
      LinearLayout nkjBtn = rootView.findViewById(R.id.nkj_btn);
      if (nkjBtn == null) {
        break missingId;
      }

      id = R.id.qcky_btn;
      ImageView qckyBtn = rootView.findViewById(R.id.qcky_btn);
      if (qckyBtn == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      LinearLayout settingsLayout = rootView.findViewById(R.id.settings_layout);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.vin_query_layout;
      LinearLayout vinQueryLayout = rootView.findViewById(R.id.vin_query_layout);
      if (vinQueryLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentAppMenuBinding((LinearLayout) rootView, bgdaBtn, carAssessedLayout,
          carCheckLayout, carServicingLayout, dataCountLayout, dtcFaultQueryBtn, hideSoftEt,
          judicialAppraisalLayout, nkjBtn, qckyBtn, settingsLayout, vinQueryLayout);
    }
    // Gives the message the full resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
