package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Infos sur les PRO
 */
@Serializable
data class Pro(
    @SerialName(value = "vetOwnNeeds")
    val vetOwnNeeds: kotlin.Boolean? = null,
    @SerialName(value = "markOwnNeeds")
    val markOwnNeeds: kotlin.Boolean? = null,
    @SerialName(value = "hasVetGoods")
    val hasVetGoods: kotlin.Boolean? = null,
    @SerialName(value = "hasMarkGoods")
    val hasMarkGoods: kotlin.Boolean? = null,
)
