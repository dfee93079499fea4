/*
 * Groups a split plan's fee, loan and payment amounts for serialization.
 */
package com.yandex.pay.core.network.models.split

import com.yandex.pay.core.finances.FinancialAmount

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any is missing.
 */
@Serializable
internal data class SplitPlanAnnotationDto(
    val fee: FinancialAmount,
    val loan: FinancialAmount,
    val payment: FinancialAmount,
)
