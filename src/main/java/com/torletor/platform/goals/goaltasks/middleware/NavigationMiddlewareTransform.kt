/*
 * Connects NavigationMiddlewareAction to the effect stream and gives it the screen's state flow,
 * so the action can read the current goal for each effect. Effects are handled one at a time in
 * onEach. The Flow<Nothing> result emits nothing and only drives navigation while collected.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.mvi.GoalTasksState
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

internal class NavigationMiddlewareTransform(
    private val router: Router,
    private val repository: TogglesRepository,
    private val orderProvider: (String) -> Order?,
) : (Flow<GoalTasksEffect>, Flow<GoalTasksState>) -> Flow<Nothing> {

    override operator fun invoke(
        action: Flow<GoalTasksEffect>,
        state: Flow<GoalTasksState>,
    ): Flow<Nothing> =
        action
            .onEach(
                NavigationMiddlewareAction(
                    router = router,
                    togglesRepository = repository,
                    orderProvider = orderProvider,
                    states = state,
                )::invoke
            )
            .emptyFlatMap()
}
