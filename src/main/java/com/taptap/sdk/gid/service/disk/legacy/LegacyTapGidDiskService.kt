/*
 * Exposes gid as a property read from and written to the given SharedPreferences through
 * SharedPreferenceDelegate.
 */
package com.taptap.sdk.gid.service.disk.legacy

import android.content.SharedPreferences

import com.taptap.sdk.base.utils.prefs.SharedPreferenceDelegate
import com.taptap.sdk.gid.service.GidService

/**
 * 兼容旧版GID的缓存
 */
class LegacyTapGidDiskService(sharedPreferences: SharedPreferences) : GidService {

    /**
     * The key must stay unchanged for entries saved earlier to be read.
     */
    override var gid: String by SharedPreferenceDelegate(
        sharedPreferences,
        "taptap_device_id_saved_param",
        ""
    )

}
