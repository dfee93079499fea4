package com.torletor.kmp.root.app

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

/**
 * Cancels the job of the features scope, if any, and waits for its completion.
 */
public class AppContainerCancelFeaturesJob(container: AppContainer) : suspend () -> Unit
{
    private val container: AppContainer
    public override suspend fun invoke()
    {
        // With no Job in the features context, nothing is cancelled and this returns at once.
        this.container.resources.features.coroutineContext[Job]?.cancelAndJoin()
    }

    init
    {
        this.container = container
    }
}
