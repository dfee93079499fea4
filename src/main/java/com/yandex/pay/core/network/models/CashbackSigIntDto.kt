/*
 * Serializable wrapper whose single field is read and written under the minus_trial key.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CashbackSigIntDto(

    @SerialName("minus_trial")
    val minusTrials: MinusTrialsDto,
)
