// Stand-in for the VK push SDK, which no registry serves: URL-encodes remote config query values.
package com.vk.push.core.remote.config.omicron.util

import java.net.URLEncoder

object UrlEncoder {
    @JvmStatic
    fun encodeUtf8(value: Any): String = URLEncoder.encode(value.toString(), "UTF-8")
}
