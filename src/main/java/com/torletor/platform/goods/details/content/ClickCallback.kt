package com.torletor.platform.goods.details.content

import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect

/**
 * Invokable wrapper for lambda [function]; [classId] selects how it is called.
 */
private class ClickCallback(
    private val classId: Int,
    private val function: Function<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // classId must match function's arity: 0 for no arguments, anything else for one
        // NavigationEffect argument. A mismatched cast throws ClassCastException.
        when (classId) {
            0 -> (function as () -> Unit).invoke()
            else -> (function as (NavigationEffect) -> Unit).invoke(NavigationEffect.ChangeMarket)
        }
    }
}
