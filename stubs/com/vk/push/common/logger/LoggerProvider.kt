// Stand-in for the VK push SDK, which no registry serves: hands out the SDK logger.
package com.vk.push.common.logger

import com.vk.push.common.Logger

interface LoggerProvider {
    fun provideLogger(): Logger
}
