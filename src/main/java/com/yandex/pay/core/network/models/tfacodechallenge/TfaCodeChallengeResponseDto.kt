/*
 * Maps a serialized object holding one field, operation_id, to an OperationId value through
 * kotlinx.serialization.
 */
package com.yandex.pay.core.network.models.tfacodechallenge

import com.yandex.pay.core.network.models.operation.OperationId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TfaCodeChallengeResponseDto(
    @SerialName("operation_id") val operationId: OperationId,
)
