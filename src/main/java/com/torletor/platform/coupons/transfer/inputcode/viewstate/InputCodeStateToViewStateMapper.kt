/*
 * Maps an InputCodeState to the ready-to-render InputCodeViewState, deriving the flags from the
 * loading state and the countdown; the class is itself a function type, so it is called like a
 * plain function.
 */
package com.torletor.platform.coupons.transfer.inputcode.viewstate

import com.torletor.platform.coupons.repository.TimeLeftFormatter
import com.torletor.platform.coupons.transfer.inputcode.InputCodeState
import java.util.concurrent.TimeUnit

class InputCodeStateToViewStateMapper(val timeLeftFormatter: TimeLeftFormatter) :
    (InputCodeState) -> InputCodeViewState {

    override fun invoke(state: InputCodeState): InputCodeViewState {
        val formattedSecondsLeft = state.run {
            // Only a positive countdown is formatted; for example, 30 seconds becomes 30000 ms for
            // the formatter, while zero or a negative value yields an empty string.
            if (secondsLeft > 0) {
                val millisLeft = TimeUnit.SECONDS.toMillis(secondsLeft)
                timeLeftFormatter.formatToNextTrySmsTimer(millisLeft)
            } else ""
        }
        val isButtonLoading = state.loadingState == InputCodeState.LoadingState.REQUEST_CODE
        // SEND_CODE swaps the code area for a loader and also disables code entry below; every
        // other state keeps the input.
        val codeAreaAppearance = when (state.loadingState) {
            InputCodeState.LoadingState.SEND_CODE -> CodeAreaAppearance.LOADER
            else -> CodeAreaAppearance.INPUT
        }
        val isCodeInputEnabled = state.loadingState != InputCodeState.LoadingState.SEND_CODE
        // The button is enabled only when the countdown is exactly zero and no code is being sent,
        // so a negative secondsLeft also leaves it disabled.
        val isButtonEnabled =
            state.secondsLeft == 0L && state.loadingState != InputCodeState.LoadingState.SEND_CODE
        val isShowSuccessDialog = state.isSuccessDialogVisible
        return InputCodeViewState(
            phone = state.phone,
            cachedUserPhone = state.userPhone,
            secondsLeft = formattedSecondsLeft,
            isButtonLoading = isButtonLoading,
            codeAreaAppearance = codeAreaAppearance,
            codeInput = state.code.orEmpty(),
            isCodeInputEnabled = isCodeInputEnabled,
            isButtonEnabled = isButtonEnabled,
            isShowKeyboard = state.isKeyboardVisible,
            isShowSuccessDialog = isShowSuccessDialog,
            isFirstInitDialogState = state.needShowTimer
        )
    }
}
