/*
 * Supplies the two navigation actions leaving the car info screen, toward the car brand screen and
 * the web view screen, each without arguments.
 */
package com.my.usedcar.detection;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.my.usedcar.R;

public class CarInfoFragmentDirections {
  /**
   * Private, so the class serves only as a holder of static factories.
   */
  private CarInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCarInfoFragmentToCarBrandFragment() {
    return new ActionOnlyNavDirections(R.id.action_carInfoFragment_to_carBrandFragment);
  }

  @NonNull
  public static NavDirections actionCarInfoFragmentToWebViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_carInfoFragment_to_webViewFragment);
  }
}
