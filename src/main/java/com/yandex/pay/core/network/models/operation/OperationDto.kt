/*
 * Decodes operation_id as a bare string through OperationId, and keeps status as free-form text.
 */
package com.yandex.pay.core.network.models.operation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OperationDto(
    @SerialName("operation_id") val operationId: OperationId,
    @SerialName("status") val status: String
)
