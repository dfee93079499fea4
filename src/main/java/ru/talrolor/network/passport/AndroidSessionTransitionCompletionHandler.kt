/*
 * Callback that receives a completed session transition outcome.
 */
package ru.talrolor.network.passport

fun interface AndroidSessionTransitionCompletionHandler {
    fun handle(outcome: AndroidSessionTransitionOutcome.Completed)
}
