/*
 * Holds an order-history entry's delivery details, mapped to JSON keys by kotlinx.serialization.
 */
package org.openapitools.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without address and coordinates; other keys default to null, and both timestamps
 * need a contextually registered OffsetDateTime serializer.
 */
@Serializable

data class UserOrderHistoryItemDelivery (

    @SerialName(value = "address")
    val address: String,

    @SerialName(value = "coordinates")
    val coordinates: StoreCoordinates,

    @SerialName(value = "price")
    val price: String? = null,

    @SerialName(value = "intervalType")
    val intervalType: String? = null,

    @SerialName(value = "deliveryFrom")
    @Contextual
    val deliveryFrom: OffsetDateTime? = null,

    @SerialName(value = "deliveryTo")
    @Contextual
    val deliveryTo: OffsetDateTime? = null

)
