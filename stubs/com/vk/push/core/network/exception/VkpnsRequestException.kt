// Stand-in for the VK push SDK, which no registry serves: a push server request that failed with an HTTP status.
package com.vk.push.core.network.exception

open class VkpnsRequestException(message: String, val httpStatusCode: Int) : Exception(message)

class VkpnsRequestWithErrorBodyException(message: String, httpStatusCode: Int) :
    VkpnsRequestException(message, httpStatusCode)
