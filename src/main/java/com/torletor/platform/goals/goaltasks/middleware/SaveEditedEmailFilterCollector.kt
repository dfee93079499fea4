/*
 * Acts as a type filter between a flow and its downstream collector: each value is checked at
 * runtime, and non-matching values return at once.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.mvi.GoalTasksEffect

import kotlinx.coroutines.flow.FlowCollector

// Passes on only SaveEditedEmail effects.
internal class SaveEditedEmailFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The check is on the runtime value, so T may be any type, including Any?.
        if (value is GoalTasksEffect.EmailConfirm.SaveEditedEmail) {
            downstream.emit(value)
        }
    }
}
