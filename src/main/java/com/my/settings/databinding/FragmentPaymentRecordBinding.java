/*
 * Exposes the payment record layout as a typed binding that holds the nested title and a
 * RecyclerView. inflate builds the layout and hands its root to bind. bind looks up the title
 * first and then the list. It constructs the instance only when both exist and otherwise throws,
 * naming the first id it could not find.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.settings.R;

public final class FragmentPaymentRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final RecyclerView paymentRecordRv;

  private FragmentPaymentRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitleLayout,
      @NonNull RecyclerView paymentRecordRv) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.paymentRecordRv = paymentRecordRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without any parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout parameters; attaching happens in the explicit step
    // below.
    View root = inflater.inflate(R.layout.fragment_payment_record, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      // Checked after the title, so when both views are missing only common_title_layout is named.
      id = R.id.payment_record_rv;
      RecyclerView paymentRecordRv = rootView.findViewById(id);
      if (paymentRecordRv == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast still needs the root to be a LinearLayout.
      return new FragmentPaymentRecordBinding((LinearLayout) rootView, binding_commonTitleLayout,
          paymentRecordRv);
    }
    // Converts the failing numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
