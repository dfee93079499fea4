/*
 * Runs a command and catches every Throwable except ThreadDeath, logging it with the "WorkManager"
 * tag. Before logging, it walks the cause chain for an IllegalStateException whose message
 * mentions "job limit", "concurrent alarms" or "JobScheduler". Such failures are still logged but
 * with isSentryErrors false.
 */
package ru.talrolor

class CommonApplicationRunnable(private val command: Runnable?, private val application: CommonApplication) : Runnable {
    override fun run() {
        try {
            // A null command throws NullPointerException here, which is then caught and logged
            // like any other failure.
            command!!.run()
        } catch (e: ThreadDeath) {
            throw e
        } catch (t: Throwable) {
            var issue: Throwable? = t

            // Walk the cause chain looking for a scheduler limit failure
            var isJobSchedulerLimitReached = false
            while (issue != null) {
                // A null message becomes empty, so every contains check on it fails.
                val message = issue.message ?: ""

                if (
                    issue is IllegalStateException &&
                    (
                        message.contains("job limit", ignoreCase = true) ||
                            message.contains("concurrent alarms", ignoreCase = true) ||
                            message.contains("JobScheduler", ignoreCase = true)
                        )
                ) {
                    isJobSchedulerLimitReached = true
                    break
                }
                issue = issue.cause
            }

            // The top-level throwable t is logged, not the cause that matched.
            application.lentaLogger.logError(
                t,
                tag = "WorkManager",
                isSentryErrors = !isJobSchedulerLimitReached,
            )
        }
    }
}
