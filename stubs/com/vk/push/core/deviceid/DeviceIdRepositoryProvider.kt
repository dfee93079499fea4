// Stand-in for the VK push SDK, which no registry serves: keeps one device id repository per process.
package com.vk.push.core.deviceid

import android.content.Context
import com.vk.push.common.Logger
import com.vk.push.core.DeviceIdRepository

object DeviceIdRepositoryProvider {
    private var repository: DeviceIdRepository? = null

    @Synchronized
    fun initIfRequired(context: Context, logger: Logger): DeviceIdRepository =
        repository ?: object : DeviceIdRepository {}.also { repository = it }
}
