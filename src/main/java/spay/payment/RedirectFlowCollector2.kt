/*
 * Collects the RedirectEvent flow, handing each event to a RedirectFlowCollector bound to the
 * activity.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow
import spay.sdk.RedirectActivity

internal class RedirectFlowCollector2(
    private val flow: Flow<RedirectEvent>,
    private val activity: RedirectActivity
) {
    suspend fun collectRedirects() {
        flow.collect(RedirectFlowCollector(activity))
    }
}
