/*
 * Supplies the one navigation action from the report list to the web view screen, as directions
 * that carry no arguments.
 */
package com.my.usedcar.report;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.my.usedcar.R;

public class ReportListFragmentDirections {
  private ReportListFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionReportListFragmentToWebViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_reportListFragment_to_webViewFragment);
  }
}
