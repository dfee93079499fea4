/*
 * Contract for the screen: a state model driven by effects, plus its own coroutine scope and a
 * flow of one-off side effects.
 */
package com.torletor.platform.coupons.transfer.inputphone

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope

interface InputPhoneInteractor : Model<InputPhoneState, InputPhoneEffect>, CoroutineScope {
    val sideEffects: Flow<InputPhoneSideEffect>
}
