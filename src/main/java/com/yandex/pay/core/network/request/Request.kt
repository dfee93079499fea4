/*
 * Base description of an API request: subclasses supply its name, path, HTTP method and encoding,
 * and may override headers and JSON params, which default to empty.
 */
package com.yandex.pay.core.network.request

import com.yandex.pay.core.network.common.RestMethod
import kotlinx.serialization.json.JsonObject

internal abstract class Request(
    configure: (Configuration.() -> Unit)?,
) {
    init {
        // Runs the optional configure block once during construction on a new Configuration, which
        // is not stored.
        Configuration().also { configure?.invoke(it) }
    }

    open fun additionalHeaders(): Map<String, String> {
        return emptyMap()
    }

    open fun params(): JsonObject {
        return JsonObject(emptyMap())
    }

    abstract val requestName: String
    abstract val requestPath: String
    abstract val method: RestMethod
    abstract val requestEncoding: RequestEncoding

    @Suppress("EmptyClassBlock")
    inner class Configuration {
    }
}
