/*
 * Wraps a click callback so that it first adds one to a shared click counter and then runs the
 * given onClick.
 */
package com.torletor.platform.cms.constructor.widgets.links

import androidx.compose.runtime.MutableLongState

import kotlin.jvm.functions.Function0

private class LinkClickCounterIncrement(
    private val clicks: MutableLongState,
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // Incrementing first means onClick already sees the new count, e.g. 4 becomes 5 before it
        // runs.
        clicks.longValue = clicks.longValue + 1
        onClick()
    }
}
