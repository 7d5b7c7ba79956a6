/*
 * Binds the fragment_mileage_fraud layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up a title include, a LinearLayout container, a RecyclerView and
 * an ImageView by id, and stops at the first one that is absent. The title include is wrapped in
 * its own LayoutCommonTitleBinding, so callers reach its children through commonTitleLayout. A
 * returned instance only holds references to views found in that one tree, and callers read or
 * change those views through the public final fields.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.detection.R;

public final class FragmentMileageFraudBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so a layout whose root
   * is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final LinearLayout fragmentContainer1;

  //里程数欺诈配置RecyclerView
  @NonNull
  public final RecyclerView mileageConfigRv;

  //结果图
  @NonNull
  public final ImageView resultImg;

  private FragmentMileageFraudBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitleLayout,
      @NonNull LinearLayout fragmentContainer1, @NonNull RecyclerView mileageConfigRv,
      @NonNull ImageView resultImg) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.fragmentContainer1 = fragmentContainer1;
    this.mileageConfigRv = mileageConfigRv;
    this.resultImg = resultImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMileageFraudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMileageFraudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself rather than the parent,
    // while a non-null parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_mileage_fraud, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent; the
      // one-argument inflate passes null and false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMileageFraudBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id that was missing.
    // Lookups run in field order, so if only mileage_config_rv is absent, the title and container
    // are found first and the error names mileage_config_rv.
    int id;
    missingId: {
      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.fragment_container1;
      LinearLayout fragmentContainer1 = rootView.findViewById(id);
      if (fragmentContainer1 == null) {
        break missingId;
      }

      id = R.id.mileage_config_rv;
      RecyclerView mileageConfigRv = rootView.findViewById(id);
      if (mileageConfigRv == null) {
        break missingId;
      }

      id = R.id.result_img;
      ImageView resultImg = rootView.findViewById(id);
      if (resultImg == null) {
        break missingId;
      }

      return new FragmentMileageFraudBinding((LinearLayout) rootView, binding_commonTitleLayout,
          fragmentContainer1, mileageConfigRv, resultImg);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
