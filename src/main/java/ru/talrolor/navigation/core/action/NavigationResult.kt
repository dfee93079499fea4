/*
 * Holds the outcome of one reduce step and gives it value semantics by hand: equality and hashing
 * cover the state and both effect lists, and toString prints all three.
 */
package ru.talrolor.navigation.core.action

import ru.talrolor.navigation.core.state.AppNavState

/**
 * Result of a reduce step: the new [AppNavState] plus the [NavigationNavEffect]s
 * and [NavigationUiEffect]s it produced.
 *
 * Both effect lists default to `emptyList()`.
 */
class NavigationResult(
    val state: AppNavState,
    val navigationEffects: List<NavigationNavEffect> = emptyList(),
    val uiEffects: List<NavigationUiEffect> = emptyList(),
) {
    override fun toString(): String {
        return "NavigationResult(state=$state, navigationEffects=$navigationEffects, uiEffects=$uiEffects)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationResult) return false

        if (state != other.state) return false
        // Lists compare element by element, so the same effects in a different order make two
        // results unequal.
        if (navigationEffects != other.navigationEffects) return false
        if (uiEffects != other.uiEffects) return false

        return true
    }

    /**
     * Combines the same three fields as equals with multiplier 31 in declaration order, which
     * keeps equal results hashing alike.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + navigationEffects.hashCode()
        result = 31 * result + uiEffects.hashCode()
        return result
    }
}
