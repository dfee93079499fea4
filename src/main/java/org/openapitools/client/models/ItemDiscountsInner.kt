package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param discount  (optional)
 * @param amount  (optional)
 */
@Serializable

data class ItemDiscountsInner (

    @SerialName(value = "discount")
    val discount: kotlin.String? = null,

    @SerialName(value = "amount")
    val amount: kotlin.String? = null

)
