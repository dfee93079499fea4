/*
 * Describes a challenge's state, retry and submit budgets, optional phone and optional retry
 * delay, read from snake_case JSON keys through kotlinx.serialization.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.phone.Phone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TfaChallengeParams(
    val state: String,
    @SerialName("retry_budget")
    val retryBudget: Int,
    @SerialName("submit_budget")
    val submitBudget: Int,
    val phone: Phone?,
    @SerialName("time_to_retry")
    val timeToRetry: Int?,
)
