/*
 * Binds the activity_test_photo_image layout to a Button, an ImageView and a TextView under a
 * CoordinatorLayout root. inflate creates the tree and passes its root to bind. bind looks each
 * view up by ID and returns the binding, or throws naming the first missing ID.
 */
package com.my.usedcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.my.usedcar.R;

public final class ActivityTestPhotoImageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btChosePic;

  /**
   * Field and ID keep the spelling photoIamge / photo_iamge; renaming one without the other breaks
   * the lookup.
   */
  @NonNull
  public final ImageView photoIamge;

  @NonNull
  public final TextView photoPredictResult;

  private ActivityTestPhotoImageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btChosePic, @NonNull ImageView photoIamge,
      @NonNull TextView photoPredictResult) {
    this.rootView = rootView;
    this.btChosePic = btChosePic;
    this.photoIamge = photoIamge;
    this.photoPredictResult = photoPredictResult;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestPhotoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPhotoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root rather than parent; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_photo_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestPhotoImageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Every null lookup breaks to the throw below with id holding that view's ID. If bt_chose_pic
    // is present but photo_iamge is not, the message names photo_iamge.
    missingId: {
      id = R.id.bt_chose_pic;
      Button btChosePic = rootView.findViewById(R.id.bt_chose_pic);
      if (btChosePic == null) {
        break missingId;
      }

      id = R.id.photo_iamge;
      // Uses the same constant just stored in id; keep them matched when editing.
      ImageView photoIamge = rootView.findViewById(R.id.photo_iamge);
      if (photoIamge == null) {
        break missingId;
      }

      id = R.id.photo_predict_result;
      TextView photoPredictResult = rootView.findViewById(R.id.photo_predict_result);
      if (photoPredictResult == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or the cast throws ClassCastException.
      return new ActivityTestPhotoImageBinding((CoordinatorLayout) rootView, btChosePic,
          photoIamge, photoPredictResult);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
