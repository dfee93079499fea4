/*
 * Logs a decline metric, passes a disabled UserEnabledFlag to the BNPL flag if one is registered,
 * then shows the order screen with bnplDefault set.
 */
package spay.payment

internal class BnplSelectionLambda(private val host: BnplViewModel) {
    suspend operator fun invoke() {
        host.screenState.log(
            MetricEvent(MetricAction.TOUCH_DECLINED_BY_USER, 7, 2)
        )
        host.useCases.flags[PaymentFeature.BNPL]?.validate(UserEnabledFlag(enabled = false))
        host.navigator.dispatch(ShowOrderScreenEvent(OrderScreen, bnplDefault = true))
    }
}
