/*
 * Retry policy that TapHttpCall asks after each failure: SdkDefault retries only IOExceptions,
 * with Backoff waits that double from firstMillis until the tries run out.
 */
package com.taptap.sdk.kit.internal.http.hanlder

import java.io.IOException

interface TapHttpRetry {
  /** The wait in milliseconds before the request is tried again after its attempt-th failure, or null to stop. */
  fun delayBefore(attempt: Int, error: Throwable): Long?

  /** Tries again only after a failed connection; an answer of the server is final. */
  class SdkDefault(private val backoffHandler: Backoff) : TapHttpRetry {
    override fun delayBefore(attempt: Int, error: Throwable) =
        if (error is IOException) backoffHandler.delay(attempt) else null
  }

  /** Waits that double from firstMillis, for at most tries tries in all. */
  class Backoff(private val tries: Int = 3, private val firstMillis: Long = 1000) {
    /**
     * With defaults: failure 1 waits 1000 ms, failure 2 waits 2000 ms, failure 3 stops, so three
     * tries in all.
     */
    fun delay(attempt: Int): Long? = if (attempt < tries) firstMillis shl (attempt - 1) else null
  }
}
