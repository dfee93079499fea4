/*
 * One entry of a delivery store's Area list, mapped to snake_case JSON keys by
 * kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any key still decodes.
 */
@Serializable

data class CartDeliveryStoreAreaItem (

    @SerialName("area_id")
    val areaId: kotlin.String? = null,

    @SerialName("area_type")
    val areaType: kotlin.String? = null,

    @SerialName("area_description")
    val areaDescription: kotlin.String? = null

)
