/*
 * Holds optional b2b and b2c delivery price lists; either may be missing and then stays null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class ZoneDeliveryPrice (

    val b2b: List<DeliveryPriceItem>? = null,

    val b2c: List<DeliveryPriceItem>? = null

)
