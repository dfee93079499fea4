/*
 * A runtime type filter for flow chains: only SendCode effects reach downstream, and every other
 * value is dropped without suspending.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.mvi.GoalTasksEffect

import kotlinx.coroutines.flow.FlowCollector

// Passes on only SendCode effects.
internal class SendCodeFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is GoalTasksEffect.EmailConfirm.SendCode) {
            downstream.emit(value)
        }
    }
}
