/*
 * Forwards to the wrapped collector only values that are EmailVerified effects; every other value
 * is dropped without error.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.mvi.GoalTasksEffect

import kotlinx.coroutines.flow.FlowCollector

public class EmailVerifiedFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is GoalTasksEffect.EmailConfirm.EmailVerified) {
            downstream.emit(value)
        }
    }
}
