/*
 * Fetches an OAID through a vendor SDK that is reached only by reflection, for SDK versions 1.0.22
 * and 1.0.23. loadClassesByReflect must succeed first, because initPemCert and initSdk call
 * through the Reflector fields it fills. tryGetOAIDByReflect then passes a dynamic proxy of the
 * listener interface to InitSdk and stays suspended until the proxy's callbacks or a failing
 * return code settle the result.
 */
package com.taptap.sdk.common.oaid.strategy

import android.content.Context
import com.taptap.sdk.common.oaid.ErrorCode
import com.taptap.sdk.common.oaid.exception.OAIDException
import com.taptap.sdk.common.oaid.proxy.IdentifyListenerHandler
import com.taptap.sdk.common.oaid.version.Versions
import reflect.Reflector
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class OAIDStrategy1(
    private val mdidSdkHelperClass: String,
    private val identifierListenerClass: String,
    private val idSupplierClass: String
) : OAIDStrategy {

    private val supportedVersion = setOf(Versions.V_1_0_22, Versions.V_1_0_23)
    private var midSDKHelper: Reflector? = null
    private var identifyListener: Reflector? = null
    private var supplier: Reflector? = null

    override fun getSupportedVersion(): Set<Versions> = supportedVersion

    /**
     * Yields true only when all three class names resolve; any throwable during lookup yields
     * false.
     */
    override fun loadClassesByReflect(): Boolean = try {
        midSDKHelper = Reflector.find(mdidSdkHelperClass)
        identifyListener = Reflector.find(identifierListenerClass)
        supplier = Reflector.find(idSupplierClass)
        midSDKHelper != null && identifyListener != null && supplier != null
    } catch (e: Throwable) {
        false
    }

    override fun initPemCert(context: Context, pemCertStr: String?) {
        try {
            // Throwables from InitCert are swallowed, so certificate setup never aborts the OAID
            // request.
            midSDKHelper?.invoke("InitCert", context, pemCertStr)
        } catch (_: Throwable) {
        }
    }

    /**
     * Throws IllegalStateException when midSDKHelper was never loaded; the caller's catch turns
     * that into a failed resume.
     */
    private fun initSdk(context: Context, proxy: Any?) =
        checkNotNull(midSDKHelper).invoke("InitSdk", context, true, proxy).get<Number>().toInt()


    override suspend fun tryGetOAIDByReflect(
        context: Context, pemCertStr: String?
    ): String = suspendCoroutine { continuation ->
        // Only the first outcome resumes: the listener may answer within InitSdk, before its code.
        val resumed = AtomicBoolean()
        try {
            initPemCert(context, pemCertStr)

            val identityListener =
                Proxy.newProxyInstance(
                    context.classLoader,
                    arrayOf(identifyListener?.toClass()),
                    IdentifyListenerHandler({ oaid ->
                        if (resumed.compareAndSet(false, true)) continuation.resume(oaid)
                    }, { exception ->
                        if (resumed.compareAndSet(false, true)) continuation.resumeWithException(exception)
                    })
                )

            val res = initSdk(context, identityListener)
            when (val errorCode = ErrorCode.from(res)) {
                // These codes leave the coroutine suspended until the listener calls back; any
                // other code fails with OAIDException unless the listener already answered.
                ErrorCode.INIT_INFO_RESULT_DELAY, ErrorCode.INIT_INFO_RESULT_OK -> {
                    // do nothing
                }

                else -> {
                    if (resumed.compareAndSet(false, true)) continuation.resumeWithException(OAIDException(errorCode))
                }
            }
        } catch (e: Exception) {
            // Reflection errors end the request the same way, but a result already delivered by
            // the listener wins.
            if (resumed.compareAndSet(false, true)) continuation.resumeWithException(e)
        }
    }
}
