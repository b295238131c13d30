/*
 * Receives the identity check's outcome, one method per status or failure;
 * checkAuthorizationFromTapTap calls it on the main thread.
 */
package com.taptap.sdk.compliance

import com.taptap.sdk.compliance.bean.IdentityVerifyState

/** The outcome of checking the player's identity through the account. */
interface TapAuthorizationCallback {
  fun onSuccess(identifyState: IdentityVerifyState)

  fun onCancel()

  fun goToUnderReview()

  fun goToRealNameManual()

  fun onFail(e: Throwable?)
}
