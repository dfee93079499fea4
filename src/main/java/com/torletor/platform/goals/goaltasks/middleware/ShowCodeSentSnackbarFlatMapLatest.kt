package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.mvi.GoalTasksEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

// Emits nothing; only checks that the collecting coroutine is still active.
suspend fun FlowCollector<Unit>.ensureCodeSentActive(sent: GoalTasksEffect.EmailConfirm.CodeSent) {
    // The sent argument is not read, and the collector receives no values.
    emitAll(emptyFlow<Unit>())
}
