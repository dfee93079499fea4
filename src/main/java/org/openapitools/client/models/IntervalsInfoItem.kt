/*
 * Pairs an hours value with optional price details, where priceInfo falls back to null when the
 * input leaves it out.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class IntervalsInfoItem (

    @SerialName("deliveryChangedHours")
    val deliveryChangedHours: Float,

    @SerialName("priceInfo")
    val priceInfo: IntervalsInfoPriceInfoItem? = null

){

}
