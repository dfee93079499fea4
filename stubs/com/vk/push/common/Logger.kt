// Stand-in for the VK push SDK, which no registry serves: a logger that derives child loggers by tag.
package com.vk.push.common

interface Logger {
    fun createLogger(owner: Any): Logger = this
}
