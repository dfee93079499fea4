/*
 * Handles the user's touch confirmation: it tracks the event, marks the BNPL feature flag as
 * user-enabled if that flag exists, and then shows the order screen.
 */
package spay.payment

class TouchConfirmedSender(private val bnplActor: BnplViewModel) {

    fun send() {
        bnplActor.appScope.track(AnalyticsEvent(TouchEvent.TOUCH_CONFIRMED_BY_USER, 7, 2))
        bnplActor.useCases.flags[Feature2.BNPL]?.update(UserEnabledFlag(true))
        bnplActor.navigator.handleEffect(ShowOrderScreenEvent(OrderScreen, false))
    }
}
