/*
 * Decodes a features object; an absent public_constructor key leaves the property null.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeaturesDto(
    @SerialName(value = "public_constructor")
    val publicConstructor: String? = null,
)
