/*
 * Describes one cart notice entry, read from capitalized JSON keys by kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key Class maps to propertyClass, and only Data may be left out, decoding as null.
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
