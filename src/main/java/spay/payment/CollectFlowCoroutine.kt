/*
 * Collects any flow into a ClientDataCollector built around the given order fragment.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

suspend inline fun Flow<*>.collectFlow(fragment: OrderFragment) = collect(ClientDataCollector(fragment))
