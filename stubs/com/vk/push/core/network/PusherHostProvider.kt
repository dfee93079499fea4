// Stand-in for the VK push SDK, which no registry serves: the push server address.
package com.vk.push.core.network

import com.vk.push.common.HostInfoProvider

class PusherHostProvider : HostInfoProvider {
    override val scheme: String = "https"
    override val host: String = "localhost"
    override val port: Int? = null
}
