/*
 * Pairs the current navigation state with the previous one, which may be null.
 */
package ru.talrolor.navigation.core.state

data class StateTransition(
    val previous: AppNavState?,
    val current: AppNavState
)
