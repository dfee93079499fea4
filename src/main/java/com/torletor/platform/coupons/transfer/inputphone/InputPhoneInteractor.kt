package com.torletor.platform.coupons.transfer.inputphone

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.flow.Flow

interface InputPhoneInteractor : Model<InputPhoneState, InputPhoneEffect> {
    /**
     * One-shot events kept out of the state, so they are not replayed like state.
     */
    val sideEffects: Flow<InputPhoneSideEffect>
}
