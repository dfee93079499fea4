/*
 * Models one item of a promo code calculation request as a kotlinx.serialization data class whose
 * fields are all nullable and default to null; the BigDecimal fields are @Contextual, so encoding
 * needs a BigDecimal serializer registered in the Json's SerializersModule.
 */
package org.openapitools.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields left null equal their default, so Json omits them unless encodeDefaults is enabled.
 */
@Serializable
data class PromoCodeCalcRequestItemsInner (


    @SerialName(value = "sku")
    val sku: kotlin.String? = null,
    @SerialName(value = "unit")
    val unit: kotlin.String? = null,
    @SerialName(value = "amount")
    val amount: kotlin.Int? = null,
    @Contextual
    @SerialName(value = "unitPrice")
    val unitPrice: BigDecimal? = null,
    @Contextual
    @SerialName(value = "unitPriceRegular")
    val unitPriceRegular: BigDecimal? = null,
    @Contextual
    @SerialName(value = "cost")
    val cost: BigDecimal? = null,
    @Contextual
    @SerialName(value = "costRegular")
    val costRegular: BigDecimal? = null
)
