package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.mvi.GoalTasksEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the email verification code effects of the upstream flow.
class FilterIsInstanceFlow(private val upstream: Flow<*>) : Flow<Any?> {
    /**
     * Each collect re-collects upstream. Values of any other type are dropped, not buffered.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { upstreamCollect ->
            if (upstreamCollect is GoalTasksEffect.EmailConfirm.VerifyCode) {
                collector.emit(upstreamCollect)
            }
        }
    }
}
