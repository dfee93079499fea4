// Stand-in for the RuStore SDK, which no registry serves: an asynchronous result that tells its listeners when it completes.
package ru.rustore.sdk.core.tasks

import java.util.concurrent.Executor

fun interface OnCompletionListener {
    fun onComplete(cause: Throwable?)
}

open class Task<T> {
    private val listeners = mutableListOf<Pair<OnCompletionListener, Executor?>>()

    fun addCompletionListener(listener: OnCompletionListener, executor: Executor?): Task<T> = apply {
        synchronized(listeners) { listeners.add(listener to executor) }
    }
}
