/*
 * Collects the five navigation actions leaving the splash screen, toward phone number binding, the
 * protection policy dialog, the app menu, the policy screen and the agreement screen. Each returns
 * argument-free directions for one action ID.
 */
package com.my.usedcar.splash;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.my.usedcar.R;

public class AppSplashFragmentDirections {
  /**
   * Private, so callers use only the static factories below, each of which returns a new object
   * per call.
   */
  private AppSplashFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAppSplashFragmentToBindPhoneNumDialogFragment() {
    return new ActionOnlyNavDirections(R.id.action_appSplashFragment_to_bindPhoneNumDialogFragment);
  }

  @NonNull
  public static NavDirections actionAppSplashFragmentToProtectionInPolicyDialogFragment() {
    return new ActionOnlyNavDirections(R.id.action_appSplashFragment_to_protectionInPolicyDialogFragment);
  }

  @NonNull
  public static NavDirections actionAppSplashFragmentToAppMenuFragment() {
    return new ActionOnlyNavDirections(R.id.action_appSplashFragment_to_appMenuFragment);
  }

  @NonNull
  public static NavDirections actionAppSplashFragmentToPolicyFragment() {
    return new ActionOnlyNavDirections(R.id.action_appSplashFragment_to_policyFragment);
  }

  @NonNull
  public static NavDirections actionAppSplashFragmentToAgreementFragment() {
    return new ActionOnlyNavDirections(R.id.action_appSplashFragment_to_agreementFragment);
  }
}
