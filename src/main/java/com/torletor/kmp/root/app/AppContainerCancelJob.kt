package com.torletor.kmp.root.app

import kotlinx.coroutines.cancelAndJoin

/**
 * Cancels the core job and waits for its completion.
 */
public class AppContainerCancelJob(container: AppContainer) : suspend () -> Unit
{
    private val container: AppContainer
    // Suspends until the job and all its children have finished, not merely until cancelled.
    public override suspend fun invoke(): Unit = this.container.resources.job.cancelAndJoin()

    init
    {
        this.container = container
    }
}
