/*
 * Pairs a price with a stage as nullable integers, using the property names as JSON keys.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class DeliveryPriceItem (

    val price: kotlin.Int? = null,

    val stage: kotlin.Int? = null

)
