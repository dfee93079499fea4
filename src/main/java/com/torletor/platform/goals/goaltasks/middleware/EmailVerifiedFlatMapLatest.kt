package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.mvi.GoalTasksEffect

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

public class EmailVerifiedFlatMapLatest {
    public suspend operator fun invoke(
        collector: FlowCollector<GoalTasksEffect>,
        value: GoalTasksEffect
    ) {
        // The cast throws ClassCastException for any other effect, so only EmailVerified values
        // may be passed here.
        val effect = value as GoalTasksEffect.EmailConfirm.EmailVerified
        // Nothing is emitted downstream; the collector is only checked for being active.
        collector.emitAll(emptyFlow())
    }
}
