/*
 * Holds two optional avatar URLs whose JSON keys equal the property names.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
data class AvatarDto(
    val lodpiUrl: String? = null,
    val hidpiUrl: String? = null,
)
