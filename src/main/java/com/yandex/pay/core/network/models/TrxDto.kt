/*
 * Describes a transaction response decoded with kotlinx.serialization, where snake_case JSON keys
 * map onto camelCase Kotlin properties.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.operation.OperationDto
import com.yandex.pay.core.network.models.transaction.TransactionId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only version, status and transaction_id have no default, so decoding requires them in the JSON;
 * every other key may be missing or null and then decodes as null, and status and action stay raw
 * strings.
 */
@Serializable
internal data class TrxDto(
    val version: Int,
    val status: String,
    @SerialName("transaction_id") val transactionId: TransactionId,
    @SerialName("afs_challenge_params") val afsChallengeParams: AfsChallengeParams? = null,
    val action: String? = null,
    @SerialName("action_url") val actionUrl: String? = null,
    @SerialName("reason_code") val reasonCode: String? = null,
    @SerialName("sbp_params") val sbpParams: NewSbpTokenParams? = null,
    @SerialName("passport_tfa_params") val passportTfaChallengeParams: TfaChallengeParams? = null,
    @SerialName("split_tfa_params") val splitTfaChallengeParams: TfaChallengeParams? = null,
    @SerialName("card_challenge_params") val cardChallengeParams: CardChallengeParams? = null,
    val operations: List<OperationDto>? = null
)
