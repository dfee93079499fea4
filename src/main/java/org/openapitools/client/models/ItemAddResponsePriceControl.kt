/*
 * Holds one item's price data decoded from JSON, with each property nullable and defaulting to
 * null so missing keys still decode; BigDecimal fields need a contextual serializer registered
 * with the decoder.
 */
package org.openapitools.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any use site gets a deprecation warning, with an empty message.
 */
@Deprecated(message = "")
@Serializable

data class ItemAddResponsePriceControl (

    @SerialName("sku")
    val sku: kotlin.String? = null,

    @SerialName("unit_price")
    @Contextual
    val unitPrice: BigDecimal? = null,

    @SerialName("original_unit_price")
    @Contextual
    val originalUnitPrice: BigDecimal? = null,

    @SerialName("unit_price_regular")
    @Contextual
    val unitPriceRegular: BigDecimal? = null,

    @SerialName("original_unit_price_regular")
    @Contextual
    val originalUnitPriceRegular: BigDecimal? = null

)
