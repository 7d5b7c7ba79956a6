/*
 * Collects the eight navigation actions leaving the app menu screen: car info, report list,
 * upgrade progress dialog, settings graph, car price, VIN query, car check and pnUnbindFragment.
 * Each factory wraps one action ID in an ActionOnlyNavDirections, so the directions carry no
 * arguments and can go straight to a NavController.
 */
package com.my.usedcar.menu;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.my.usedcar.R;

public class AppMenuFragmentDirections {
  /**
   * Private, so the class cannot be instantiated and is used only through its static methods.
   */
  private AppMenuFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAppMenuFragmentToCarInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_appMenuFragment_to_carInfoFragment);
  }

  @NonNull
  public static NavDirections actionAppMenuFragmentToReportListFragment() {
    return new ActionOnlyNavDirections(R.id.action_appMenuFragment_to_reportListFragment);
  }

  @NonNull
  public static NavDirections actionAppMenuFragmentToUpgradeProgressDialog() {
    return new ActionOnlyNavDirections(R.id.action_appMenuFragment_to_upgradeProgressDialog);
  }

  @NonNull
  public static NavDirections actionAppMenuFragmentToSettingsNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_appMenuFragment_to_settings_nav_graph);
  }

  @NonNull
  public static NavDirections actionAppMenuFragmentToCarPriceFragment() {
    return new ActionOnlyNavDirections(R.id.action_appMenuFragment_to_carPriceFragment);
  }

  @NonNull
  public static NavDirections actionAppMenuFragmentToVinQueryFragment() {
    return new ActionOnlyNavDirections(R.id.action_appMenuFragment_to_vinQueryFragment);
  }

  @NonNull
  public static NavDirections actionAppMenuFragmentToCarCheckFragment() {
    return new ActionOnlyNavDirections(R.id.action_appMenuFragment_to_carCheckFragment);
  }

  @NonNull
  public static NavDirections actionAppMenuFragmentToPnUnbindFragment() {
    return new ActionOnlyNavDirections(R.id.action_appMenuFragment_to_pnUnbindFragment);
  }
}
