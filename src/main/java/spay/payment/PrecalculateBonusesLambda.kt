/*
 * Decides the bonus count for a payment: kept as given for a PayWithBonuses payment with the
 * ONE_OF option on, otherwise taken from the tool's precalculated value or zero.
 */
package spay.payment

import spay.sdk.api.SPaymentTool
import spay.sdk.domain.model.PayStrategy

class PrecalculateBonusesLambda(private val owner: FeatureFlags) {

    suspend operator fun invoke(paymentTools: StateWrapper, bonusesCount: Int, strategy: PayStrategy): Int {
        var bonuses = bonusesCount
        val onePay = strategy == PayStrategy.PayWithBonuses
        // E.g. a count of 50 with any other strategy and S_BONUSES off returns 0, not 50.
        if (!onePay || !FeatureToggles.isOptionEnabled(owner, FeatureOption.ONE_OF)) {
            bonuses = if (strategy.toolType != SPaymentTool.PAYMENT_ACCOUNTS
                && FeatureToggles.isKeyEnabled(owner, PaymentKeys.S_BONUSES, null)
            ) {
                TextUtils2.parseIntOrZero(paymentTools.tool?.precalculateBonuses)
            } else {
                0
            }
        }
        return bonuses
    }
}
