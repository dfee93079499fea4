/*
 * Describes one notice entry with text, an integer type and optional nested data, and reads the
 * JSON key Class into propertyClass.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only Data may be absent from the input; the other four keys have no defaults, so each is
 * required.
 */
@Serializable
data class CartNoticesItem (
    @SerialName("Id")
    val id: String,
    @SerialName("Class")
    val propertyClass: String,
    @SerialName("Description")
    val description: String,
    @SerialName("TypeId")
    val typeId: Int,
    @SerialName("Data")
    val data: CartNoticesItemData? = null
)
