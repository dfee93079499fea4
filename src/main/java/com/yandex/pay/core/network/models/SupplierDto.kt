/*
 * Serializable supplier details; each field defaults to null, so missing JSON keys still decode.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class SupplierDto(
    val inn: String? = null,
    val name: String? = null,
    val phones: List<String>? = null,
)
