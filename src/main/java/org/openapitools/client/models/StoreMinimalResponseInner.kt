package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Minimal store data.
 * @param id The id of the store.
 * @param isBilla Wether the store is a BILLA store or not.
 * @param cityKey The city key the store is located in.
 */
@Serializable

data class StoreMinimalResponseInner (

    /* The id of the store. */
    @SerialName(value = "id")
    val id: kotlin.String? = null,

    /* Wether the store is a BILLA store or not. */
    @SerialName(value = "isBilla")
    val isBilla: kotlin.Boolean? = null,

    /* The city key the store is located in. */
    @SerialName(value = "cityKey")
    val cityKey: kotlin.String? = null

)
