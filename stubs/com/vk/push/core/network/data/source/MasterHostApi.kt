// Stand-in for the VK push SDK, which no registry serves: the client of the master push host.
package com.vk.push.core.network.data.source

import com.vk.push.common.HostInfoProvider
import okhttp3.OkHttpClient

class MasterHostApi(val client: OkHttpClient, val hostInfo: HostInfoProvider)
