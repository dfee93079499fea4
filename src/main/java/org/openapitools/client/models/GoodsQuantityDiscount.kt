/*
 * Pairs a quantity with a price and a percent, all required when deserializing.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class GoodsQuantityDiscount(

    val quantity: Long,

    val price: Long,

    val percent: Float

) {

}
