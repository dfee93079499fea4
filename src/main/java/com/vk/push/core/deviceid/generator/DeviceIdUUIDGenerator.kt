/*
 * Produces a device identifier as a random version 4 UUID string, new on each call.
 */
package com.vk.push.core.deviceid.generator

import com.vk.push.core.deviceid.DeviceIdGenerator
import java.util.UUID

internal class DeviceIdUUIDGenerator : DeviceIdGenerator {

    override fun generateDeviceId(): String {
        return UUID.randomUUID().toString()
    }
}
