/*
 * Adapts the provider's listener, whose interface exists only at run time, to two Kotlin callbacks
 * through a reflection proxy.
 */
package com.taptap.sdk.common.oaid.proxy

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Answers the provider's listener callback, whose last argument is the id supplier: the OAID read
 * through the supplier interface goes to onSuccess, a failure to read it to onError.
 */
internal class IdentifyListenerHandler(
    private val onSuccess: (String) -> Unit,
    private val onError: (Throwable) -> Unit,
) : InvocationHandler {

  override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
    // Any proxied call counts as the id callback; null args, no getOAID method or a non-String
    // result go to onError instead.
    runCatching { method.parameterTypes.last().getMethod("getOAID").invoke(args!!.last()) as String }
        .fold(onSuccess, onError)
    return null
  }
}
