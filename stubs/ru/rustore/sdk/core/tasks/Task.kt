// Stand-in for the RuStore SDK, which no registry serves: an asynchronous result that tells its listeners when it completes.
package ru.rustore.sdk.core.tasks

import java.util.concurrent.Executor

fun interface OnCompletionListener {
    fun onComplete(cause: Throwable?)
}

open class Task<T> {
    private val listeners = mutableListOf<Pair<OnCompletionListener, Executor?>>()

    private var done = false
    private var error: Throwable? = null

    fun addCompletionListener(listener: OnCompletionListener, executor: Executor?): Task<T> = apply {
        val notifyNow = synchronized(listeners) { done.also { if (!it) listeners.add(listener to executor) } }
        if (notifyNow) notify(listener, executor, error)
    }

    private fun complete(cause: Throwable?) {
        val toNotify = synchronized(listeners) {
            if (done) return
            done = true
            error = cause
            listeners.toList().also { listeners.clear() }
        }
        toNotify.forEach { (listener, executor) -> notify(listener, executor, cause) }
    }

    private fun notify(listener: OnCompletionListener, executor: Executor?, cause: Throwable?) {
        if (executor != null) executor.execute { listener.onComplete(cause) } else listener.onComplete(cause)
    }

    inner class TaskResultProvider {
        fun setTaskSuccessResult(result: T) = complete(null)

        fun setTaskErrorResult(throwable: Throwable) = complete(throwable)
    }
}
