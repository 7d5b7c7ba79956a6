/*
 * Supplies the one navigation action from the phone number binding dialog to the verification code
 * dialog, built from its action ID alone.
 */
package com.my.usedcar.login.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.my.usedcar.R;

public class BindPhoneNumDialogFragmentDirections {
  private BindPhoneNumDialogFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBindPhoneNumDialogFragmentToVerificationCodeDialogFragment() {
    return new ActionOnlyNavDirections(R.id.action_bindPhoneNumDialogFragment_to_verificationCodeDialogFragment);
  }
}
