package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Modify an item
 *
 * @param sku New item
 * @param quantity New quantity
 * @param chips New chips
 * @param source New source
 * @param return
 */
@Serializable

data class ItemModifyRequest (

    /* New item */
    @SerialName(value = "sku")
    val sku: kotlin.String? = null,

    /* New quantity */
    @SerialName(value = "quantity")
    val quantity: kotlin.Int? = null,

    /* New chips */
    @SerialName(value = "chips")
    val chips: kotlin.Int? = null,

    /* New source */
    @SerialName(value = "source")
    val source: kotlin.String? = null,

    @SerialName(value = "return")
    val `return`: Return? = null

)
