/*
 * One method per outcome of the authorization dialog; onRealNameSuccess carries the identity state
 * that was confirmed.
 */
package com.taptap.sdk.compliance

import com.taptap.sdk.compliance.bean.IdentityVerifyState

/** What the player chose in the authorization dialog. */
interface ComplianceAuthorizationCallback {
  fun onCloseRealName()

  /** The player enters the real-name data by hand; true when the check sent the player there. */
  fun goToRealNameManual(fromAuthorization: Boolean)

  fun onRealNameSuccess(state: IdentityVerifyState)

  fun goToUnderReview()
}
