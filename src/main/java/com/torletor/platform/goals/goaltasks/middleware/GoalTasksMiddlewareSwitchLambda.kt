/*
 * Feeds every goal-task effect into one ChromeMiddlewareAction, which updates the shared
 * MutableStateFlow<GoalTasksPlatformState>. The state argument is not used, and the returned
 * Flow<Nothing> only runs those updates while collected.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.platform.goals.goaltasks.GoalTasksPlatformState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach

internal class GoalTasksMiddlewareSwitchLambda(
    reducerOutImpl: MutableStateFlow<GoalTasksPlatformState>,
) : (Flow<GoalTasksEffect>, Flow<Any?>) -> Flow<Nothing> {

    /**
     * Created once per instance, so repeated invoke calls all write through the same
     * reducerOutImpl flow.
     */
    private val chrome = ChromeMiddlewareAction(reducerOutImpl)

    override operator fun invoke(
        action: Flow<GoalTasksEffect>,
        state: Flow<Any?>,
    ): Flow<Nothing> =
        action
            .onEach(chrome::invoke)
            .emptyFlatMap()
}
