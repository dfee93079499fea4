/*
 * Wraps a downstream collector and forwards only CodeSent values, silently dropping all others;
 * ShowCodeSentSnackbarFilterFlow uses it.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.mvi.GoalTasksEffect
import kotlinx.coroutines.flow.FlowCollector

class ShowCodeSentSnackbarFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is GoalTasksEffect.EmailConfirm.CodeSent) {
            downstream.emit(value)
        }
    }
}
