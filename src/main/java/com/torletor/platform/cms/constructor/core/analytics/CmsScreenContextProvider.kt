/*
 * Holds the current screen context in a state flow, exposing a read-only stream and a plain getter
 * for the latest value.
 */
package com.torletor.platform.cms.constructor.core.analytics

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Хранит текущий слепок экрана.
 */
class CmsScreenContextProvider(initial: CmsScreenContext) {
    /**
     * Internal, so only code in this module can publish a new context.
     */
    internal val internalState = MutableStateFlow(initial)
    val state: StateFlow<CmsScreenContext> = internalState.asStateFlow()

    /** Текущее значение. */
    val current: CmsScreenContext
        get() = internalState.value
}
