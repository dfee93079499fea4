/*
 * Serializable store reference that maps the JSON keys "StoreId" and "StoreAlias" onto Kotlin
 * properties.
 */
package com.torletor.platform.receivemethod.dto.modify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Key matching is case-sensitive, so lowercase "storeId" input would count as missing.
 */
@Serializable
data class StoreDto(
    @SerialName("StoreId")
    val storeId: Int,
    @SerialName("StoreAlias")
    val storeAlias: String,
)
