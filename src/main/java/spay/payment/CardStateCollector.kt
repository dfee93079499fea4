/*
 * Collects profile states from the flow and hands each one to a RedirectCollector built for the
 * given fragment.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

internal class CardStateCollector(
    private val flow: Flow<ProfileState>,
    private val fragment: FakeBankFragment
) {
    suspend fun run() = flow.collect(RedirectCollector(fragment))
}
