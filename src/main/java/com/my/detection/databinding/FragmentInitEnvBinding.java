/*
 * Gives typed, null-checked access to the views of the fragment_init_env layout, whose root is a
 * LinearLayout. The views are several TextViews, an included common title wrapped in its own
 * binding, a Lottie animation view, and four numbered rows. Each row pairs a finish ImageView, a
 * ProgressBar and a status TextView. Both inflate overloads build the tree and pass its root to
 * bind, and the private constructor makes bind the only source of instances. bind runs twenty-two
 * id lookups in a fixed order and reuses the root itself for rootLayout. It either returns a
 * complete binding or throws, naming the first absent id.
 */
package com.my.detection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.detection.R;

public final class FragmentInitEnvBinding implements ViewBinding {
  /**
   * Same object as rootLayout; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adviseTextView;

  @NonNull
  public final TextView bluetoothHintTv;

  @NonNull
  public final TextView carTypeTv;

  @NonNull
  public final TextView carVoltageTv;

  /**
   * A nested binding rather than a View, built from the included view during bind.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitleLayout;

  @NonNull
  public final ImageView detectionStatusImg;

  @NonNull
  public final TextView detectionStatusTv;

  @NonNull
  public final TextView firmwareVersionTv;

  /**
   * First of four rows sharing one naming pattern: first, second, third and fourth each have a
   * FinishImg, a ProgressBar and a StatusTv, each looked up separately by its own id.
   */
  @NonNull
  public final ImageView firstFinishImg;

  @NonNull
  public final ProgressBar firstProgressBar;

  @NonNull
  public final TextView firstStatusTv;

  @NonNull
  public final ImageView fourthFinishImg;

  @NonNull
  public final ProgressBar fourthProgressBar;

  @NonNull
  public final TextView fourthStatusTv;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView modifyCarTypeTv;

  /**
   * Not a child view: bind assigns the root itself here, so rootLayout and getRoot() always refer
   * to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView secondFinishImg;

  @NonNull
  public final ProgressBar secondProgressBar;

  @NonNull
  public final TextView secondStatusTv;

  @NonNull
  public final ImageView thirdFinishImg;

  @NonNull
  public final ProgressBar thirdProgressBar;

  @NonNull
  public final TextView thirdStatusTv;

  /**
   * Private and only called from bind, which passes the root twice, once as rootView and once as
   * rootLayout; no argument is checked here.
   */
  private FragmentInitEnvBinding(@NonNull LinearLayout rootView, @NonNull TextView adviseTextView,
      @NonNull TextView bluetoothHintTv, @NonNull TextView carTypeTv,
      @NonNull TextView carVoltageTv, @NonNull LayoutCommonTitleBinding commonTitleLayout,
      @NonNull ImageView detectionStatusImg, @NonNull TextView detectionStatusTv,
      @NonNull TextView firmwareVersionTv, @NonNull ImageView firstFinishImg,
      @NonNull ProgressBar firstProgressBar, @NonNull TextView firstStatusTv,
      @NonNull ImageView fourthFinishImg, @NonNull ProgressBar fourthProgressBar,
      @NonNull TextView fourthStatusTv, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView modifyCarTypeTv, @NonNull LinearLayout rootLayout,
      @NonNull ImageView secondFinishImg, @NonNull ProgressBar secondProgressBar,
      @NonNull TextView secondStatusTv, @NonNull ImageView thirdFinishImg,
      @NonNull ProgressBar thirdProgressBar, @NonNull TextView thirdStatusTv) {
    this.rootView = rootView;
    this.adviseTextView = adviseTextView;
    this.bluetoothHintTv = bluetoothHintTv;
    this.carTypeTv = carTypeTv;
    this.carVoltageTv = carVoltageTv;
    this.commonTitleLayout = commonTitleLayout;
    this.detectionStatusImg = detectionStatusImg;
    this.detectionStatusTv = detectionStatusTv;
    this.firmwareVersionTv = firmwareVersionTv;
    this.firstFinishImg = firstFinishImg;
    this.firstProgressBar = firstProgressBar;
    this.firstStatusTv = firstStatusTv;
    this.fourthFinishImg = fourthFinishImg;
    this.fourthProgressBar = fourthProgressBar;
    this.fourthStatusTv = fourthStatusTv;
    this.lottieAnimationView = lottieAnimationView;
    this.modifyCarTypeTv = modifyCarTypeTv;
    this.rootLayout = rootLayout;
    this.secondFinishImg = secondFinishImg;
    this.secondProgressBar = secondProgressBar;
    this.secondStatusTv = secondStatusTv;
    this.thirdFinishImg = thirdFinishImg;
    this.thirdProgressBar = thirdProgressBar;
    this.thirdStatusTv = thirdStatusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitEnvBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false during inflation and handled by addView afterwards, so bind receives
   * the layout root rather than the parent. A null parent with attachToParent true throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentInitEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_init_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Missing views raise NullPointerException, while a view of the wrong class, or a root that is
   * not a LinearLayout, raises ClassCastException instead.
   */
  @NonNull
  public static FragmentInitEnvBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Checks run in alphabetical order of id name, with rootLayout in its alphabetical place
    // between modify_car_type_tv and second_finish_img. The first null breaks out and skips every
    // later check.
    missingId: {
      id = R.id.advise_text_view;
      TextView adviseTextView = (TextView) rootView.findViewById(id);
      if (adviseTextView == null) {
        break missingId;
      }

      id = R.id.bluetooth_hint_tv;
      TextView bluetoothHintTv = (TextView) rootView.findViewById(id);
      if (bluetoothHintTv == null) {
        break missingId;
      }

      id = R.id.car_type_tv;
      TextView carTypeTv = (TextView) rootView.findViewById(id);
      if (carTypeTv == null) {
        break missingId;
      }

      id = R.id.car_voltage_tv;
      TextView carVoltageTv = (TextView) rootView.findViewById(id);
      if (carVoltageTv == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      View commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // Bound immediately after its null check, so a failure inside the nested bind comes before
      // the lookups that follow.
      LayoutCommonTitleBinding binding_commonTitleLayout = LayoutCommonTitleBinding.bind(commonTitleLayout);

      id = R.id.detection_status_img;
      ImageView detectionStatusImg = (ImageView) rootView.findViewById(id);
      if (detectionStatusImg == null) {
        break missingId;
      }

      id = R.id.detection_status_tv;
      TextView detectionStatusTv = (TextView) rootView.findViewById(id);
      if (detectionStatusTv == null) {
        break missingId;
      }

      id = R.id.firmware_version_tv;
      TextView firmwareVersionTv = (TextView) rootView.findViewById(id);
      if (firmwareVersionTv == null) {
        break missingId;
      }

      id = R.id.first_finish_img;
      ImageView firstFinishImg = (ImageView) rootView.findViewById(id);
      if (firstFinishImg == null) {
        break missingId;
      }

      id = R.id.first_progress_bar;
      ProgressBar firstProgressBar = (ProgressBar) rootView.findViewById(id);
      if (firstProgressBar == null) {
        break missingId;
      }

      id = R.id.first_status_tv;
      TextView firstStatusTv = (TextView) rootView.findViewById(id);
      if (firstStatusTv == null) {
        break missingId;
      }

      id = R.id.fourth_finish_img;
      ImageView fourthFinishImg = (ImageView) rootView.findViewById(id);
      if (fourthFinishImg == null) {
        break missingId;
      }

      id = R.id.fourth_progress_bar;
      ProgressBar fourthProgressBar = (ProgressBar) rootView.findViewById(id);
      if (fourthProgressBar == null) {
        break missingId;
      }

      id = R.id.fourth_status_tv;
      TextView fourthStatusTv = (TextView) rootView.findViewById(id);
      if (fourthStatusTv == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.modify_car_type_tv;
      TextView modifyCarTypeTv = (TextView) rootView.findViewById(id);
      if (modifyCarTypeTv == null) {
        break missingId;
      }

      // No lookup and no null check: the root is taken as rootLayout. id keeps
      // modify_car_type_tv's value here, but every later break happens only after id has been
      // reassigned.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.second_finish_img;
      ImageView secondFinishImg = (ImageView) rootView.findViewById(id);
      if (secondFinishImg == null) {
        break missingId;
      }

      id = R.id.second_progress_bar;
      ProgressBar secondProgressBar = (ProgressBar) rootView.findViewById(id);
      if (secondProgressBar == null) {
        break missingId;
      }

      id = R.id.second_status_tv;
      TextView secondStatusTv = (TextView) rootView.findViewById(id);
      if (secondStatusTv == null) {
        break missingId;
      }

      id = R.id.third_finish_img;
      ImageView thirdFinishImg = (ImageView) rootView.findViewById(id);
      if (thirdFinishImg == null) {
        break missingId;
      }

      id = R.id.third_progress_bar;
      ProgressBar thirdProgressBar = (ProgressBar) rootView.findViewById(id);
      if (thirdProgressBar == null) {
        break missingId;
      }

      id = R.id.third_status_tv;
      TextView thirdStatusTv = (TextView) rootView.findViewById(id);
      if (thirdStatusTv == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the root is passed both as rootView
      // and again through rootLayout.
      return new FragmentInitEnvBinding((LinearLayout) rootView, adviseTextView, bluetoothHintTv,
          carTypeTv, carVoltageTv, binding_commonTitleLayout, detectionStatusImg,
          detectionStatusTv, firmwareVersionTv, firstFinishImg, firstProgressBar, firstStatusTv,
          fourthFinishImg, fourthProgressBar, fourthStatusTv, lottieAnimationView, modifyCarTypeTv,
          rootLayout, secondFinishImg, secondProgressBar, secondStatusTv, thirdFinishImg,
          thirdProgressBar, thirdStatusTv);
    }
    // id names the first absent view. For example, if only third_status_tv is missing, all
    // twenty-one earlier checks pass and the message names third_status_tv's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
