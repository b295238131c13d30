/*
 * The GID slot that GidManager wraps as its disk layer.
 */
package com.taptap.sdk.gid.service

/** A place the device's GID is kept in; empty while it holds none. */
interface GidService {
  var gid: String
}
