/*
 * Wires ClipboardMiddlewareAction into the effect stream: each effect is passed to the action in
 * onEach, and the state flow is not used. The result is typed Flow<Nothing>, so it emits no values
 * and only runs the side effects while it is collected.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.user.ClipboardRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

internal class ClipboardMiddlewareTransform(
    private val clipboardRepository: ClipboardRepository,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val snackbarErrorText: (GoalTasksError) -> String,
) : (Flow<GoalTasksEffect>, Flow<Any?>) -> Flow<Nothing> {

    override operator fun invoke(
        action: Flow<GoalTasksEffect>,
        state: Flow<Any?>,
    ): Flow<Nothing> =
        action
            .onEach(
                ClipboardMiddlewareAction(
                    clipboardRepository = clipboardRepository,
                    globalSnackbarNotificator = globalSnackbarNotificator,
                    snackbarErrorText = snackbarErrorText,
                )::invoke
            )
            .emptyFlatMap()
}
