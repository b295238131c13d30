/*
 * Three-way result contract used by login; failures always arrive as TapTapException.
 */
package com.taptap.sdk.kit.internal.callback

import com.taptap.sdk.kit.internal.exception.TapTapException

/** Exactly one of the three is called for each request. */
interface TapTapCallback<T> {
  fun onSuccess(result: T)

  fun onCancel()

  fun onFail(exception: TapTapException)
}
