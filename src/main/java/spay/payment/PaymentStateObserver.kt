/*
 * Collects the store's read-only state into a PaymentStateObserver and never returns normally.
 */
package spay.payment

suspend fun PaymentViewModel.observePaymentState(): Nothing = (stateStore as PaymentStateStore).readonlyState.collect(
    PaymentStateObserver(this)
)
