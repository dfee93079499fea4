/*
 * Trial flags decoded from JSON: editable is required, while a missing accepted key decodes as
 * null.
 */
package com.yandex.pay.core.network.models.cashback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TrialDto(
    @SerialName("editable")
    val editable: Boolean,
    @SerialName("accepted")
    val accepted: Boolean? = null,
)
