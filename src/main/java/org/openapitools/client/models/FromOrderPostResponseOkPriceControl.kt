package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Deprecated(message = "This model is deprecated.")
/**
 * @param sku Product sku
 * @param unitPrice SO line item unit price after being controlled / changed
 * @param originalUnitPrice SO line item unit price before being controlled / changed
 * @param unitPriceRegular SO line item unit regular price after being controlled / changed
 * @param originalUnitPriceRegular SO line item unit regular price before being controlled / changed
 */
@Serializable
data class FromOrderPostResponseOkPriceControl (

    @SerialName(value = "sku") val sku: kotlin.String? = null,
    @SerialName(value = "unit_price") @Contextual val unitPrice: java.math.BigDecimal? = null,
    @SerialName(value = "original_unit_price") @Contextual val originalUnitPrice: java.math.BigDecimal? = null,
    @SerialName(value = "unit_price_regular") @Contextual val unitPriceRegular: java.math.BigDecimal? = null,
    @SerialName(value = "original_unit_price_regular") @Contextual val originalUnitPriceRegular: java.math.BigDecimal? = null,

)
