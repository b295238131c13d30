/*
 * Starts a local StandInServer and the SDK before each test, with a bare Activity and a callback
 * that keeps the latest compliance code. startup() clears that code, calls
 * TapTapCompliance.startup and waits on the main looper until the callback sets it, so results are
 * read one at a time and in order. The players test takes expected codes from a properties file;
 * the dialog test shows TapAuthorizationDialog after one startup and records which callback method
 * its agree button reached.
 */
package com.taptap.sdk.compliance

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.taptap.sdk.compliance.bean.IdentityVerifyState
import com.taptap.sdk.compliance.option.TapTapComplianceOptions
import com.taptap.sdk.compliance.widget.dialog.TapAuthorizationDialog
import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.stub.StandInServer
import java.io.FileInputStream
import java.util.Properties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The compliance startup with the anti-addiction stand-in, and the authorization dialog. */
@RunWith(RobolectricTestRunner::class)
class TapTapComplianceTest {
  private val context: Context = RuntimeEnvironment.getApplication()
  private lateinit var server: StandInServer
  private lateinit var activity: Activity
  /**
   * Null means no answer yet; await polls it, so it must be reset before each startup.
   */
  private var code: Int? = null

  @Before
  fun start() {
    server = StandInServer.start(context)
    TapTapSdk.init(context, TapTapSdkOptions("client", "token", 0), TapTapComplianceOptions(false, true))
    activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    // Registered once per test; extras are ignored and only the latest code is kept.
    TapTapCompliance.registerComplianceCallback(
        object : TapTapComplianceCallback {
          override fun onComplianceResult(code: Int, extras: Map<String, Any>) {
            this@TapTapComplianceTest.code = code
          }
        })
  }

  @After
  fun stop() {
    server.stop()
  }

  /** Runs the main looper until check gives a value, for at most 10 s. */
  private fun <T> await(check: () -> T?): T {
    // Each round idles the main looper first, since results posted to it are only delivered then;
    // return inside let leaves the whole function, as repeat is inline.
    repeat(1000) {
      shadowOf(Looper.getMainLooper()).idle()
      check()?.let { return it }
      Thread.sleep(10)
    }
    throw AssertionError("no answer")
  }

  private fun startup(openId: String): Int {
    code = null
    TapTapCompliance.startup(activity, openId)
    return await { code }
  }

  @Test
  fun startupGivesEachPlayerOfThePlayersFileItsCode() {
    // The path is relative to the working directory, so the test must run from the project root.
    val players = Properties().apply { FileInputStream("stubs/sdk/players.properties").use { load(it) } }
    val keys = players.stringPropertyNames().filter { it.endsWith(".compliance") }
    // Exactly five players must be listed, so a file that loses one fails here rather than testing
    // less.
    assertEquals(5, keys.size)
    // For a key p1001.compliance the openId is p1001 and the expected code is the value parsed as
    // Int; the key doubles as the message.
    keys.forEach { assertEquals(it, players.getProperty(it).toInt(), startup(it.removeSuffix(".compliance"))) }
  }

  @Test
  fun authorizationDialogAsksAndReportsTheAnswer() {
    startup("p1001")
    // Stays null until a callback runs, which is what await waits on.
    var answer: Any? = null
    val dialog =
        TapAuthorizationDialog.newInstance(
            true,
            false,
            object : ComplianceAuthorizationCallback {
              override fun onCloseRealName() {
                answer = "closed"
              }

              override fun goToRealNameManual(fromAuthorization: Boolean) {
                answer = "manual"
              }

              override fun onRealNameSuccess(state: IdentityVerifyState) {
                // Success reports the state's status, which must read verified.
                answer = state.status
              }

              override fun goToUnderReview() {
                answer = "under review"
              }
            })
    // The platform fragment manager is deprecated; executing pending transactions makes the show
    // happen now, so dialog.view exists.
    @Suppress("DEPRECATION") dialog.show(activity.fragmentManager, "authorization")
    @Suppress("DEPRECATION") activity.fragmentManager.executePendingTransactions()
    val view = dialog.view!!
    // The prompt comes from the startup's answer; a player of the account may not decline.
    assertEquals("Share your real-name data", view.findViewById<TextView>(R.id.tv_title)!!.text.toString())
    assertEquals(View.GONE, view.findViewById<View>(R.id.tv_disagree_use_button)!!.visibility)
    view.findViewById<View>(R.id.tv_agree_use_button)!!.performClick()
    assertEquals("verified", await { answer })
    // After success the dialog must have dismissed itself.
    assertFalse(dialog.isAdded)
  }
}
