/*
 * Wraps an effect flow so that collecting it collects upstream through
 * ShowEmailEditFilterCollector, delivering only ShowEmailEdit effects; each collect call starts a
 * new upstream collection.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.mvi.GoalTasksEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ShowEmailEditFilterFlow(
    private val upstream: Flow<GoalTasksEffect>
) : Flow<GoalTasksEffect> {
    override suspend fun collect(collector: FlowCollector<GoalTasksEffect>) {
        upstream.collect(ShowEmailEditFilterCollector(collector))
    }
}
