/*
 * Gives typed access to the six required children of the fragment_car_brand layout under its
 * LinearLayout root, including two RecyclerViews and a SideBar. inflate produces the tree and
 * passes it to bind. bind resolves the children by id in a fixed order and builds the instance
 * only when all of them are present. The fields are final and set once in the private constructor,
 * so a binding keeps pointing at the tree it was created from.
 */
package com.my.usedcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.rct.view.sidebarview.SideBar;
import com.my.usedcar.R;

public final class FragmentCarBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView carBrandRv;

  @NonNull
  public final RecyclerView carHotBrandRv;

  @NonNull
  public final TextView carHotBrandTv;

  /**
   * SideBar is a custom view from the com.my.rct module. The cast in bind requires the layout to
   * declare that class or a subclass under this id.
   */
  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView titleTv;

  private FragmentCarBrandBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull RecyclerView carBrandRv, @NonNull RecyclerView carHotBrandRv,
      @NonNull TextView carHotBrandTv, @NonNull SideBar sideBar, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.carBrandRv = carBrandRv;
    this.carHotBrandRv = carHotBrandRv;
    this.carHotBrandTv = carHotBrandTv;
    this.sideBar = sideBar;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must place getRoot into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Adding to it happens below, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_car_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarBrandBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run back_btn, car_brand_rv, car_hot_brand_rv, car_hot_brand_tv, sideBar, title_tv.
    // If car_hot_brand_rv is missing, the first two are found, id stays at R.id.car_hot_brand_rv,
    // and the exception names it.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = (ImageView) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.car_brand_rv;
      RecyclerView carBrandRv = (RecyclerView) rootView.findViewById(id);
      if (carBrandRv == null) {
        break missingId;
      }

      id = R.id.car_hot_brand_rv;
      RecyclerView carHotBrandRv = (RecyclerView) rootView.findViewById(id);
      if (carHotBrandRv == null) {
        break missingId;
      }

      id = R.id.car_hot_brand_tv;
      TextView carHotBrandTv = (TextView) rootView.findViewById(id);
      if (carHotBrandTv == null) {
        break missingId;
      }

      id = R.id.sideBar;
      // findViewById returns a plain View, so a view with this id of another class fails the cast
      // with ClassCastException instead of reaching the null check.
      SideBar sideBar = (SideBar) rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new FragmentCarBrandBinding((LinearLayout) rootView, backBtn, carBrandRv, carHotBrandRv,
          carHotBrandTv, sideBar, titleTv);
    }
    // Reached only through a break, because a full match returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
