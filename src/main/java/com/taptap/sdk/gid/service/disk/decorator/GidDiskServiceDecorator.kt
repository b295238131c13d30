/*
 * Forwards all GidService members to wrapped; subclasses override only what they change.
 */
package com.taptap.sdk.gid.service.disk.decorator

import com.taptap.sdk.gid.service.GidService

abstract class GidDiskServiceDecorator(protected val wrapped: GidService) :
    GidService by wrapped
