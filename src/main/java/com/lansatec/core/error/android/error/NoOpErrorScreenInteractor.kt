/*
 * Provides an interactor that drops every effect and whose state stays at ErrorScreenState(false).
 * It lets the preview factory build a ViewModel without real dependencies.
 */
package com.lansatec.core.error.android.error

import com.lansatec.core.error.android.mvi.ErrorScreenEffect
import com.lansatec.core.error.android.mvi.ErrorScreenInteractor
import com.lansatec.core.error.android.mvi.ErrorScreenState

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal object NoOpErrorScreenInteractor : ErrorScreenInteractor, CoroutineScope {
    /**
     * The SupervisorJob keeps this scope alive when a child fails, and nothing here cancels it.
     */
    override val coroutineContext: CoroutineContext = CoroutineScope(SupervisorJob()).coroutineContext
    override fun effect(effect: ErrorScreenEffect) = Unit
    override val stateFlow: StateFlow<ErrorScreenState> =
        MutableStateFlow(ErrorScreenState(false))
}
