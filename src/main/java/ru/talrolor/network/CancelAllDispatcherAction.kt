/*
 * Cancels all queued and running calls of the given OkHttp dispatcher each time it is invoked.
 */
package ru.talrolor.network

import okhttp3.Dispatcher

internal class CancelAllDispatcherAction(
    private val dispatcher: Dispatcher,
) : () -> Unit {
    override fun invoke() {
        dispatcher.cancelAll()
    }
}
