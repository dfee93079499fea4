/*
 * Returns the current click count from a State as a Long, reading the state again on every call.
 */
package com.torletor.platform.cms.constructor.widgets.links

import androidx.compose.runtime.State

import kotlin.jvm.functions.Function0

private class LinkClickCounterValue(
    private val clicksState: State<Number>
) : Function0<Long> {

    override fun invoke(): Long = clicksState.value.toLong()
}
