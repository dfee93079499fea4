/*
 * Serializable model holding a block id and its store list; both keys are required when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class LandingContentStoresBlock (

    @SerialName(value = "id")
    val id: kotlin.String,

    @SerialName(value = "list")
    val list: kotlin.collections.List<LandingContentStoresBlockStore>

)
