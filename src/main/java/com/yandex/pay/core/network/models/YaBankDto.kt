/*
 * Maps five nullable boolean JSON flags onto properties.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so each flag must be passed, possibly as null.
 */
@Serializable
internal data class YaBankDto(
    @SerialName("is_yabank")
    val isYaBank: Boolean?,
    @SerialName("is_split")
    val isSplit: Boolean?,
    @SerialName("is_plus")
    val isPlus: Boolean?,
    @SerialName("is_owner")
    val isOwner: Boolean?,
    @SerialName("is_pro")
    val isPro: Boolean?
)
