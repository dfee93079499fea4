// Stand-in for the VK push SDK, which no registry serves: where the push server is.
package com.vk.push.common

interface HostInfoProvider {
    val scheme: String
    val host: String
    val port: Int?
}
