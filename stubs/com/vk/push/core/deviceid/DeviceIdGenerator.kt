// Stand-in for the VK push SDK, which no registry serves: makes a new device id.
package com.vk.push.core.deviceid

interface DeviceIdGenerator {
    fun generateDeviceId(): String
}
