/*
 * Tutorial model contract combining the state/effect model, a coroutine scope and a writable
 * side-effect shared flow.
 */
package com.torletor.platform.loyalty.tutorial.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.CoroutineScope

interface TutorialInteractor :
    Model<TutorialState, TutorialEffect>, CoroutineScope {
    val sideEffectsFlow: MutableSharedFlow<TutorialEffect.SideEffect>
}
