/*
 * Enumerates card authentication methods, each serialized by its constant name, e.g. PAN_ONLY.
 */
package com.yandex.pay.core.network.models.paytoken

import kotlinx.serialization.Serializable

@Serializable
internal enum class AuthMethodsDto {
    PAN_ONLY,
    CLOUD_TOKEN,
}
