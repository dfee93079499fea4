package com.torletor.platform.cms.constructor.core.base

/**
 * Widget state that holds a [WidgetBaseState] and can be copied with a new one.
 */
interface WidgetStateWithBase<S : WidgetStateWithBase<S, T>, T> {

    val base: WidgetBaseState<T>

    /**
     * Should return a copy of the same state with only the base replaced.
     */
    fun copyWithBase(base: WidgetBaseState<T>): S

}
