/*
 * A flow wrapper that, each time it is collected, passes on only SendCode effects from the
 * upstream and drops every other value.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.mvi.GoalTasksEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SendCodeFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            if (value is GoalTasksEffect.EmailConfirm.SendCode) {
                collector.emit(value)
            }
        }
    }
}
