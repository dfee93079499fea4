/*
 * Wraps each submitted command in CommonApplicationRunnable before passing it to the
 * ExecutorService, so failures are caught and logged.
 */
package ru.talrolor

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class CommonApplicationExecutor(private val executor: ExecutorService, private val application: CommonApplication) : Executor {
    override fun execute(command: Runnable?) {
        executor.execute(CommonApplicationRunnable(command, application))
    }
}
