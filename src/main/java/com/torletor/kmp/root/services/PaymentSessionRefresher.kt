/*
 * Calls refreshSessionContext for each passport identity emission, suspending until the flow ends
 * or the coroutine is cancelled.
 */
package com.torletor.kmp.root.services

internal class PaymentSessionRefresher(
    private val graph: AppPaymentModule.Graph
) {
    suspend fun start() {
        graph.passport.identity.collect { _ ->
            graph.methods.refreshSessionContext()
        }
    }
}
