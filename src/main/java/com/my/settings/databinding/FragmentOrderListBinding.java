/*
 * Gives typed access to the views of the order list layout, including a nested title binding.
 * inflate builds the layout and passes its root to bind. bind resolves each child by id in a fixed
 * order and creates the instance only when all six are found. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.settings.R;

public final class FragmentOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final TextView errorMsgTv;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final RecyclerView orderListRv;

  /**
   * Held as LinearLayout because bind assigns the lookup to that type; a view with this id of
   * another type makes bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout orderSelectLayout;

  @NonNull
  public final CheckBox selectedAllChk;

  private FragmentOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitleLayout, @NonNull TextView errorMsgTv,
      @NonNull Button nextBtn, @NonNull RecyclerView orderListRv,
      @NonNull LinearLayout orderSelectLayout, @NonNull CheckBox selectedAllChk) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.errorMsgTv = errorMsgTv;
    this.nextBtn = nextBtn;
    this.orderListRv = orderListRv;
    this.orderSelectLayout = orderSelectLayout;
    this.selectedAllChk = selectedAllChk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching, when asked for, happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // common_title_layout is checked first, so a layout missing every view reports
    // common_title_layout.
    missingId: {
      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, but it is discarded if a later
      // view turns out to be missing.
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.error_msg_tv;
      TextView errorMsgTv = rootView.findViewById(id);
      if (errorMsgTv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.order_list_rv;
      RecyclerView orderListRv = rootView.findViewById(id);
      if (orderListRv == null) {
        break missingId;
      }

      id = R.id.order_select_layout;
      LinearLayout orderSelectLayout = rootView.findViewById(id);
      if (orderSelectLayout == null) {
        break missingId;
      }

      id = R.id.selected_all_chk;
      CheckBox selectedAllChk = rootView.findViewById(id);
      if (selectedAllChk == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root itself must be a LinearLayout for the
      // cast to hold.
      return new FragmentOrderListBinding((LinearLayout) rootView, binding_commonTitleLayout,
          errorMsgTv, nextBtn, orderListRv, orderSelectLayout, selectedAllChk);
    }
    // The resource name of the failing id becomes the exception text, so the error points at the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
