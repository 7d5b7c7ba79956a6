/*
 * Binds the activity_test_ocr layout to six Buttons and one TextView, under a CoordinatorLayout
 * root. inflate creates the tree and passes its root to bind. bind finds each view by ID in a
 * fixed order. It returns an instance only when all seven are present, and otherwise throws naming
 * the first one absent. Fields are final and set once by the private constructor.
 */
package com.my.usedcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.my.usedcar.R;

public final class ActivityTestOcrBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btInit;

  @NonNull
  public final Button btTestAssetsImage;

  @NonNull
  public final Button btTestCameraImage;

  @NonNull
  public final Button btTestCameraStream;

  @NonNull
  public final Button btTestCameraxStream;

  @NonNull
  public final Button btTestPhotoImage;

  @NonNull
  public final TextView qualityCheckResult;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private ActivityTestOcrBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btInit,
      @NonNull Button btTestAssetsImage, @NonNull Button btTestCameraImage,
      @NonNull Button btTestCameraStream, @NonNull Button btTestCameraxStream,
      @NonNull Button btTestPhotoImage, @NonNull TextView qualityCheckResult) {
    this.rootView = rootView;
    this.btInit = btInit;
    this.btTestAssetsImage = btTestAssetsImage;
    this.btTestCameraImage = btTestCameraImage;
    this.btTestCameraStream = btTestCameraStream;
    this.btTestCameraxStream = btTestCameraxStream;
    this.btTestPhotoImage = btTestPhotoImage;
    this.qualityCheckResult = qualityCheckResult;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestOcrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, not parent; if attachToParent is
    // true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.activity_test_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestOcrBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out here, skipping the return and landing on the throw with id still
    // set to that view. For example, if the first three buttons exist but bt_test_camera_stream
    // does not, the exception names bt_test_camera_stream.
    missingId: {
      id = R.id.bt_init;
      // The lookup repeats the R.id constant instead of reading id, so when editing, the two must
      // stay the same or the message will name the wrong view.
      Button btInit = rootView.findViewById(R.id.bt_init);
      if (btInit == null) {
        break missingId;
      }

      id = R.id.bt_test_assets_image;
      Button btTestAssetsImage = rootView.findViewById(R.id.bt_test_assets_image);
      if (btTestAssetsImage == null) {
        break missingId;
      }

      id = R.id.bt_test_camera_image;
      Button btTestCameraImage = rootView.findViewById(R.id.bt_test_camera_image);
      if (btTestCameraImage == null) {
        break missingId;
      }

      id = R.id.bt_test_camera_stream;
      Button btTestCameraStream = rootView.findViewById(R.id.bt_test_camera_stream);
      if (btTestCameraStream == null) {
        break missingId;
      }

      id = R.id.bt_test_camerax_stream;
      Button btTestCameraxStream = rootView.findViewById(R.id.bt_test_camerax_stream);
      if (btTestCameraxStream == null) {
        break missingId;
      }

      id = R.id.bt_test_photo_image;
      Button btTestPhotoImage = rootView.findViewById(R.id.bt_test_photo_image);
      if (btTestPhotoImage == null) {
        break missingId;
      }

      id = R.id.quality_check_result;
      TextView qualityCheckResult = rootView.findViewById(R.id.quality_check_result);
      if (qualityCheckResult == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityTestOcrBinding((CoordinatorLayout) rootView, btInit, btTestAssetsImage,
          btTestCameraImage, btTestCameraStream, btTestCameraxStream, btTestPhotoImage,
          qualityCheckResult);
    }
    // Converts the last attempted ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
