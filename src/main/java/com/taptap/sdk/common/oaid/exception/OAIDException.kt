package com.taptap.sdk.common.oaid.exception

import com.taptap.sdk.common.oaid.ErrorCode

/** The OAID provider refused the lookup with errorCode. */
class OAIDException(val errorCode: ErrorCode) : Exception("OAID lookup failed: $errorCode")
