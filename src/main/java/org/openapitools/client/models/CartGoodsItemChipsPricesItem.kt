/*
 * Carries an integer price and chips count; the "Percent" key may be missing in JSON, which
 * decodes as null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartGoodsItemChipsPricesItem (

    @SerialName("Price")
    val price: Int,

    @SerialName("Chips")
    val chips: Int,

    @SerialName("Percent")
    val percent: Double? = null

)
