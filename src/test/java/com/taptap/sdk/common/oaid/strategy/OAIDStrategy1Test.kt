/*
 * Checks OAIDStrategy1 against the MdidSdkHelper on the test classpath: loadClassesByReflect
 * resolves the three named classes, then tryGetOAIDByReflect must give the helper's oaid, or with
 * oaid null fail with an OAIDException carrying INIT_ERROR_DEVICE_NOSUPPORT.
 */
package com.taptap.sdk.common.oaid.strategy

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.taptap.sdk.common.oaid.ErrorCode
import com.taptap.sdk.common.oaid.exception.OAIDException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The OAID from the device's provider (the stand-in), and the code of a device without one. */
@RunWith(RobolectricTestRunner::class)
class OAIDStrategy1Test {
  private val context: Context = RuntimeEnvironment.getApplication()
  private val strategy =
      OAIDStrategy1(
          "com.bun.miitmdid.core.MdidSdkHelper",
          "com.bun.miitmdid.interfaces.IIdentifierListener",
          "com.bun.miitmdid.interfaces.IdSupplier")

  /**
   * runCatching turns the suspending call's exception into a Result, so a test reads either the
   * value or the exception.
   */
  private fun lookUp() = runCatching { runBlocking { strategy.tryGetOAIDByReflect(context, "pem") } }

  @Test
  fun oaidIsReadFromTheProvider() {
    assertTrue(strategy.loadClassesByReflect())
    assertEquals(MdidSdkHelper.oaid, lookUp().getOrThrow())
  }

  @Test
  fun deviceWithoutProviderGivesItsErrorCode() {
    val oaid = MdidSdkHelper.oaid
    MdidSdkHelper.oaid = null
    try {
      strategy.loadClassesByReflect()
      assertEquals(ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT, (lookUp().exceptionOrNull() as OAIDException).errorCode)
    } finally {
      // oaid is static and shared by every test, so it is restored even when the assertion fails.
      MdidSdkHelper.oaid = oaid
    }
  }
}
