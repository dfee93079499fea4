// Stand-in for the VK push SDK, which no registry serves: the client id sent with a token request.
package com.vk.push.common.clientid

data class ClientId(val clientIdValue: String, val clientIdType: String)
