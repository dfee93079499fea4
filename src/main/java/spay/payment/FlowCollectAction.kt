/*
 * Collects the flow with a NavigationRedirectCollector for the one-time password fragment.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

suspend fun Flow<Any?>.collectFlow(fragment: OneTimePasswordFragment) = collect(
    NavigationRedirectCollector(fragment)
)
