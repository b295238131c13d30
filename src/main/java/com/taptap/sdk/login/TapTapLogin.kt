/*
 * Public login facade: the current account comes from AccountManager, and scope login goes to
 * LoginManager, which TapTapSdk.init prepares.
 */
package com.taptap.sdk.login

import android.app.Activity
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.login.internal.AccountManager
import com.taptap.sdk.login.internal.LoginManager

object TapTapLogin {
  /** The signed-in account, or null when no player is signed in. */
  @JvmStatic fun getCurrentTapAccount(): TapTapAccount? = AccountManager.account

  /**
   * Has the player approve the scopes, then signs in with the code the approval gives; the callback
   * runs on the main thread.
   */
  @JvmStatic
  fun loginWithScopes(activity: Activity, scopes: Array<String>, callback: TapTapCallback<TapTapAccount>) {
    LoginManager.login(scopes, callback)
  }
}
