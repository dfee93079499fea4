/*
 * Suspends on RedirectActivity.processRedirect for the held activity and returns its result.
 */
package spay.payment

import spay.sdk.RedirectActivity

class RedirectContinuation2(
    private val activity: RedirectActivity
) {
    suspend operator fun invoke(): Any? = RedirectActivity.processRedirect(activity)
}
