// Stand-in for the RuStore SDK, which no registry serves: the push server address.
package ru.rustore.sdk.pushclient.host

import com.vk.push.common.HostInfoProvider

class HostInfoProviderImpl : HostInfoProvider {
    override val scheme: String = "https"
    override val host: String = "localhost"
    override val port: Int? = null
}
