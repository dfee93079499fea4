/*
 * Pure mapping from an effect and the current state to the next state.
 */
package com.torletor.platform.coupons.transfer.inputphone

import com.lansatec.core.error.errors.ApiErrorNew

class InputPhoneReducer : (InputPhoneEffect, InputPhoneState) -> InputPhoneState {
    @Suppress("LongMethod")
    override fun invoke(effect: InputPhoneEffect, state: InputPhoneState): InputPhoneState {
        // Used as an expression, so the when must cover every effect; a new effect type needs a
        // branch here even if it leaves state unchanged.
        return when (effect) {
            // Local validation failure reuses error with a fixed code, the same field
            // that SendFailed fills.
            InputPhoneEffect.InvalidPhone -> state.copy(error = ApiErrorNew(code = "9999"))
            is InputPhoneEffect.Analytics -> state
            // Analytics, navigation, contact and timer-start effects return the state as it is,
            // because they change nothing in it.
            InputPhoneEffect.Navigation.Back -> state
            is InputPhoneEffect.UpdateFromContacts -> state
            InputPhoneEffect.Navigation.OpenContactsBook -> state
            is InputPhoneEffect.Timer.Start -> state
            is InputPhoneEffect.Navigation.OpenCodeScreen -> state.copy(isLoading = false)
            is InputPhoneEffect.PhoneChanged -> {
                // clearSelection travels with the new phone, so the screen knows from that same
                // state whether to drop the selection.
                state.copy(
                    phone = effect.phone,
                    clearSelection = effect.clearSelection
                )
            }
            // Example: Send gives isLoading true with error null, then SendFailed(e) gives
            // isLoading false with error e, and OpenCodeScreen ends loading without touching
            // error.
            InputPhoneEffect.SendPhone.Send -> state.copy(isLoading = true, error = null)
            is InputPhoneEffect.Timer.SecondsLeft -> state.copy(
                sendSmsSecondsLeft = effect.secondsLeft
            )
            is InputPhoneEffect.SendPhone.SendFailed -> state.copy(
                isLoading = false,
                error = effect.error
            )
            is InputPhoneEffect.ShowKeyboard -> state.copy(isShowKeyboard = effect.isShow)
        }
    }
}
