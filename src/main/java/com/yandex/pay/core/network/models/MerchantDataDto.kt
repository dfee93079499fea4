/*
 * Serializable merchant record where id and name are required and url falls back to null when
 * absent.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class MerchantDataDto(
    val id: String,
    val name: String,
    val url: String? = null
)
