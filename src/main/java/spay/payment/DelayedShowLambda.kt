/*
 * Waits two seconds, then sends a PaymentRedirectEvent to the host's OidcAuthViewModel.
 */
package spay.payment

import kotlinx.coroutines.delay

internal class DelayedShowLambda(
    private val host: AuthFragment
) {
    suspend operator fun invoke() {
        delay(2000L)
        (host.getViewModel() as OidcAuthViewModel).sendEvent(PaymentRedirectEvent())
    }
}
