/*
 * Visibility shortcuts callable on a nullable view, sparing callers a null check.
 */
package com.taptap.sdk.kit.internal.extensions

import android.view.View

/** Shows the view; does nothing for null. */
fun View?.visible() {
  this?.visibility = View.VISIBLE
}

/** Hides the view and frees its space; does nothing for null. */
fun View?.gone() {
  this?.visibility = View.GONE
}
