/*
 * Collects every value of the flow through one PriceCollector built from the binding and the
 * fragment.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

private suspend fun filterCollectCoroutine(flow: Flow<Any>, mapper: PartsOrderBnplBinding, collector: BnplPaymentFragment) =
    flow.collect(PriceCollector(mapper, collector))
