/*
 * Sealed base for API error details, whose concrete subclass is chosen by YPayApiErrorSerializer
 * from the message value.
 */
package com.yandex.pay.core.network.response.error

import com.yandex.pay.core.network.serializer.error.YPayApiErrorSerializer
import kotlinx.serialization.Serializable

@Serializable(with = YPayApiErrorSerializer::class)
internal sealed class YPayApiErrorDetails {
    abstract val message: String
}
