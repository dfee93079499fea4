/*
 * Turns a suspend block that returns a Result into a Task. The block runs in a coroutine launched
 * on the receiving scope, and its value or exception is passed to a TaskResultProvider.
 */
package com.vk.push.core.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import ru.rustore.sdk.core.tasks.OnCompletionListener
import ru.rustore.sdk.core.tasks.Task

fun <T> CoroutineScope.wrapInTask(
    taskResult: suspend () -> Result<T>
) = Task<T>().apply {
    val taskResultProvider = TaskResultProvider()

    this@wrapInTask.launch {
        taskResult()
            .onSuccess { taskResultProvider.setTaskSuccessResult(it) }
            .onFailure { taskResultProvider.setTaskErrorResult(it) }
    }

    // A listener is added on the scope's dispatcher when the scope's context holds one; otherwise
    // null is passed as the executor.
    val executor = this@wrapInTask.coroutineContext[CoroutineDispatcher]?.asExecutor()

    if (executor != null) {
        addCompletionListener(OnCompletionListener {}, executor)
    } else {
        addCompletionListener(OnCompletionListener {}, null)
    }
}
