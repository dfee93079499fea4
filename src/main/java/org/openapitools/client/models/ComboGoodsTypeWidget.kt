/*
 * Holds a relation id, a name, a combo id and a list of Long ids, read from JSON keys of the same
 * names.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the four keys is missing.
 */
@Serializable
data class ComboGoodsTypeWidget (

    @SerialName(value = "relationId")
    val relationId: kotlin.Long,

    @SerialName(value = "name")
    val name: kotlin.String,

    @SerialName(value = "comboId")
    val comboId: kotlin.Long,

    @SerialName(value = "comboGoods")
    val comboGoods: kotlin.collections.List<kotlin.Long>

)
