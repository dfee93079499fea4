package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The time range of a store with open and close hours.
 * @param open Subject to open at
 * @param close Subject to close at
 */
@Serializable
data class StoreTimeRange (
    /* Subject to open at */
    @SerialName(value = "open")
    val open: String,

    /* Subject to close at */
    @SerialName(value = "close")
    val close: String

)
