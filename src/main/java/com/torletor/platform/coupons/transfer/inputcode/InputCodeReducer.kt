/*
 * Computes the next code-entry screen state from an effect and the current state by copying the
 * state with only the affected fields changed. Effects such as navigation, screen opening,
 * observer setup, incoming push or SMS codes and timer start return the state as is. Because the
 * when is an expression without else, every effect subtype needs a branch here.
 */
package com.torletor.platform.coupons.transfer.inputcode

import com.torletor.platform.coupons.transfer.inputcode.InputCodeState.LoadingState

internal class InputCodeReducer : (InputCodeEffect, InputCodeState) -> InputCodeState {

    override fun invoke(action: InputCodeEffect, state: InputCodeState): InputCodeState {
        return when (action) {
            is InputCodeEffect.Navigation,
            is InputCodeEffect.ScreenOpened,
            InputCodeEffect.CodeInput.InitObserver,
            is InputCodeEffect.CodeInput.CouponGiftCodePush,
            is InputCodeEffect.CodeInput.CouponGiftCodeSms,
            is InputCodeEffect.Timer.Start -> state

            // Asking for a new code marks REQUEST_CODE, and both RequestCode.Success and
            // RequestCode.Failed return the state to NOT_LOADING.
            InputCodeEffect.RequestCode.Send -> {
                state.copy(
                    loadingState = LoadingState.REQUEST_CODE,
                )
            }

            // Success ends loading and shows the dialog, which stays visible until
            // SuccessDialog.Hide sets it back to false.
            InputCodeEffect.CodeInput.Success -> {
                state.copy(
                    loadingState = LoadingState.NOT_LOADING,
                    isSuccessDialogVisible = true,
                )
            }

            is InputCodeEffect.CodeInput.Failed -> {
                // A rejected code clears the field to an empty string. For example, after Send has
                // set SEND_CODE and a null code, Failed gives NOT_LOADING and a code of "".
                state.copy(
                    loadingState = LoadingState.NOT_LOADING,
                    code = "",
                )
            }

            is InputCodeEffect.RequestCode.Failed -> {
                state.copy(
                    loadingState = LoadingState.NOT_LOADING,
                )
            }

            is InputCodeEffect.CodeInput.Set -> {
                state.copy(
                    code = action.code,
                )
            }

            // CodeInput.Loading and CodeInput.Send both mark SEND_CODE, but only Send also changes
            // code.
            InputCodeEffect.CodeInput.Loading -> {
                state.copy(
                    loadingState = LoadingState.SEND_CODE,
                )
            }

            is InputCodeEffect.Timer.SecondsLeft -> {
                state.copy(
                    secondsLeft = action.secondsLeft,
                )
            }

            InputCodeEffect.RequestCode.Success -> {
                state.copy(
                    loadingState = LoadingState.NOT_LOADING,
                )
            }

            is InputCodeEffect.CodeInput.Send -> {
                // Submitting sets code to null rather than "", so a submitted code reads as null,
                // unlike the empty string set at start or on failure.
                state.copy(
                    loadingState = LoadingState.SEND_CODE,
                    code = null,
                )
            }

            is InputCodeEffect.ShowKeyboard -> {
                state.copy(
                    isKeyboardVisible = action.isVisible,
                )
            }

            is InputCodeEffect.SuccessDialog.Hide -> {
                state.copy(
                    isSuccessDialogVisible = false,
                )
            }

            is InputCodeEffect.SuccessDialog.StateWasInit -> {
                // Once the success dialog reports it was set up, needShowTimer turns false, and no
                // branch here sets it back to true.
                state.copy(
                    needShowTimer = false,
                )
            }
        }
    }
}
