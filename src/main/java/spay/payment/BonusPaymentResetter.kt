/*
 * Switches off the bonus payment option held in the feature flags.
 */
package spay.payment

class BonusPaymentResetter(val bonusSource: BonusSource, bindingEndpoint: BindingEndpoint, val state: FeatureFlags) : BaseMiddleware(0) {

    companion object {
        @JvmStatic
        fun resetBonusFlags(resetter: BonusPaymentResetter) {
            val flags = resetter.state.flags
            // The V2 entry is used only when the first key holds no BonusPayment, and if neither
            // does, nothing changes.
            val v = flags[FeatureKey.S_BONUSES_PAYMENT] as? BonusPayment ?: flags[FeatureKey.S_BONUSES_PAYMENT_V2] as? BonusPayment
            v?.let {
                it.enabled = false
                it.visible = false
                it.selected = false
            }
        }
    }
}
