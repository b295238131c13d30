/*
 * Runs TapTapLogin against a local StandInServer that is started and stopped around each test.
 * init() repeats the SDK init as an app start would, login() signs in with the basic_info scope on
 * a fresh Activity and waits for its Answer, and await() runs the main looper until a check gives
 * non-null. Tests cover a first login, a cancelled one, a refresh that meets an invalid grant, and
 * an account read from older preference keys.
 */
package com.taptap.sdk.login

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.taptap.sdk.compliance.option.TapTapComplianceOptions
import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.internal.AccountManager
import com.taptap.sdk.login.internal.net.NetworkClient
import com.taptap.sdk.stub.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Login with the sign-in stand-in, the stored account, the token login and the migration. */
@RunWith(RobolectricTestRunner::class)
class TapTapLoginTest {
  private val context: Context = RuntimeEnvironment.getApplication()
  private lateinit var server: StandInServer

  /** Keeps what the callback was given: the result, "cancel" or the exception. */
  private class Answer<T> : TapTapCallback<T> {
    /**
     * Volatile because a callback may set it off the test thread while await reads it.
     */
    @Volatile var value: Any? = null

    override fun onSuccess(result: T) {
      value = result
    }

    override fun onCancel() {
      // A string marker keeps all three outcomes in one field, which is why login() returns Any.
      value = "cancel"
    }

    override fun onFail(exception: TapTapException) {
      value = exception
    }
  }

  @Before
  fun startServer() {
    server = StandInServer.start(context)
  }

  @After
  fun stopServer() {
    server.stop()
  }

  private fun init() =
      TapTapSdk.init(context, TapTapSdkOptions("client", "token", 0), TapTapComplianceOptions(false, true))

  private fun login(): Any {
    val answer = Answer<TapTapAccount>()
    TapTapLogin.loginWithScopes(
        Robolectric.buildActivity(Activity::class.java).setup().get(), arrayOf("basic_info"), answer)
    return await { answer.value }
  }

  /** Runs the main looper until check gives a value, for at most 10 s. */
  private fun <T> await(check: () -> T?): T {
    repeat(1000) {
      shadowOf(Looper.getMainLooper()).idle()
      check()?.let { return it }
      Thread.sleep(10)
    }
    throw AssertionError("no answer")
  }

  @Test
  fun firstLoginGivesTheAccountAndStoresIt() {
    init()
    val account = login() as TapTapAccount
    assertEquals("p1001", account.openId)
    assertEquals("Ann", account.name)
    assertEquals(account, TapTapLogin.getCurrentTapAccount())
    // The next start reads the stored account, and the token login renews its token.
    init()
    assertEquals("p1001", TapTapLogin.getCurrentTapAccount()!!.openId)
    // Passes once the stored token's kid differs from the first login's; if it never changes,
    // await throws after its limit.
    await { TapTapLogin.getCurrentTapAccount()!!.takeIf { it.accessToken.kid != account.accessToken.kid } }
  }

  @Test
  fun cancelledAuthorizationCallsOnCancel() {
    // With an empty player on the server's device, the authorization is not granted and login must
    // end in onCancel.
    server.setDevicePlayer("")
    init()
    assertEquals("cancel", login())
  }

  @Test
  fun invalidGrantLogsTheAccountOutAndFails() {
    init()
    // The refresh with this account must meet an invalid grant.
    val revoked = TapTapAccountInternal("revoked", "mac", "key", "hmac-sha-1", "basic_info", "p1001", "union-p1001")
    AccountManager.accountInternal = revoked
    AccountManager.account = revoked.toTapAccount()
    NetworkClient().refreshToken()
    // await needs non-null, so the condition maps true to true and false to null; both the public
    // and internal accounts must be cleared.
    await { if (TapTapLogin.getCurrentTapAccount() == null && AccountManager.accountInternal == null) true else null }
    val answer = Answer<TapTapAccountInternal>()
    // An unknown code must end in onFail, not onCancel.
    NetworkClient().loginWithCode("no-such-code", "verifier", answer)
    assertTrue(await { answer.value } is TapTapException)
  }

  @Test
  fun legacyTokenMigratesToTheCurrentAccount() {
    // The server's answer holds the fields of both the old token and the old profile.
    val legacy = server.token("p1002", "basic_info public_profile")
    // Written under the older keys of the login preferences; commit makes them readable before
    // init runs.
    context.getSharedPreferences("com.taptap.sdk.login", Context.MODE_PRIVATE).edit()
        .putString("token", legacy).putString("profile", legacy).commit()
    init()
    val account = TapTapLogin.getCurrentTapAccount()!!
    assertEquals("p1002", account.openId)
    assertEquals("Bob", account.name)
    // The space-separated scope string becomes a set of two.
    assertEquals(setOf("basic_info", "public_profile"), account.accessToken.scopes)
    // The migrated token signs the token login, which renews it.
    await { TapTapLogin.getCurrentTapAccount()!!.takeIf { it.accessToken.kid != account.accessToken.kid } }
  }
}
