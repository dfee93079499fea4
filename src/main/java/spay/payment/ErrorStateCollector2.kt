/*
 * Suspends while collecting item UI states from the flow, passing each one to a
 * TitleMessageCollector built for the given fragment.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

class ErrorStateCollector2(
    private val flow: Flow<ItemsUiState>,
    private val fragment: ProcessingPaymentFragment
) {
    suspend fun collectTitles() {
        flow.collect(TitleMessageCollector(fragment))
    }
}
