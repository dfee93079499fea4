/*
 * Scan step that pairs the previous step's current state with the incoming one; from the null seed
 * it yields StateTransition(null, state).
 */
package ru.talrolor.navigation.core.renderer

import ru.talrolor.navigation.core.state.AppNavState
import ru.talrolor.navigation.core.state.StateTransition

internal class StateTransitionMapper {
    operator fun invoke(
        pending: StateTransition?,
        incomingState: AppNavState
    ): StateTransition = StateTransition(pending?.current, incomingState)
}
