/*
 * Holds an immutable snapshot of the cart's points block: loading and error flags, how many points
 * and what percent can be applied, whether they are applied, access and experiment switches, and a
 * minimal-cost delta.
 */
package com.torletor.platform.cart.common.mvi.state

import java.math.BigDecimal

data class PointsState(
    val isLoading: Boolean,
    val appliablePoints: BigDecimal?,
    val appliablePercent: BigDecimal?,
    val isApplied: Boolean?,
    val isLimitApplyPointsExperimentEnabled: Boolean,
    val promoAndBonusExperimentEnabled: Boolean,
    val isUsePointAccess: Boolean?,
    val deltaMinimalCost: BigDecimal?,
    val isError: Boolean,
    val isResetLoading: Boolean = false,
    val availableBonusCount: BigDecimal? = null,
    val prevPointsBeforeWithdraw: BigDecimal? = null,
    val isLoadingFailed: Boolean = false
) {

    companion object {
        /**
         * Starting value in which every nullable field is null and every flag is false, including
         * the defaulted ones.
         */
        val DEFAULT = PointsState(
            isLoading = false,
            appliablePoints = null,
            appliablePercent = null,
            isApplied = null,
            isLimitApplyPointsExperimentEnabled = false,
            promoAndBonusExperimentEnabled = false,
            isUsePointAccess = null,
            deltaMinimalCost = null,
            isError = false
        )
    }
}
