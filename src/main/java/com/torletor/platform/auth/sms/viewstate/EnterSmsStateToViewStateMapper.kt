/*
 * Builds the render-ready enter-SMS view state from the shared public state plus the screen's
 * local state. The operation and countdown in the public state decide the button, input and
 * code-area flags. Arguments and sheet state come from the local state. The Context turns resource
 * ids into text, and TogglesRepository switches the phone format and the title. toScreenFlow maps
 * the entry source to a layout flavour and is also used on its own.
 */
package com.torletor.platform.auth.sms.viewstate

import android.content.Context
import com.lansatec.core.ui.phone.PhoneFormatter
import com.icemobile.lenta.prod.R
import com.torletor.kmp.auth.entersms.mvi.EnterSmsOperation
import com.torletor.kmp.auth.entersms.publicstate.EnterSmsPublicState
import com.torletor.platform.auth.sms.EnterSmsSource
import com.torletor.platform.auth.sms.ScreenFlowType
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.collections.immutable.persistentListOf

class EnterSmsStateToViewStateMapper(
    private val context: Context,
    private val togglesRepository: TogglesRepository,
) {

    fun map(
        state: EnterSmsPublicState,
        localState: EnterSmsLocalUiState,
    ): EnterSmsViewState {
        val arguments = localState.arguments
        val screenFlow = arguments.source.toScreenFlow()
        // The second argument is the inverse of the expNon9 toggle, so when that toggle is on,
        // false is passed.
        val enteredPhone = PhoneFormatter.formatPhone(
            arguments.enteredPhone,
            !togglesRepository.expNon9(),
        )

        val isResending = state.operation == EnterSmsOperation.Resending
        val remainingSeconds = state.remainingSeconds
        // Enabled only when the countdown is exactly 0 and no verification is running. For
        // example, 0 seconds while Verifying gives false, and 0 seconds while Idle gives true.
        val isResendButtonEnabled =
            remainingSeconds == 0L && state.operation != EnterSmsOperation.Verifying
        val resendButtonText = if (remainingSeconds == 0L) {
            context.getString(com.icemobile.lenta.prod.R.string.lp_auth_send_again)
        } else {
            // The remaining seconds fill the string's format placeholder, so 15 yields the "in
            // seconds" text with 15 in it.
            context.getString(com.icemobile.lenta.prod.R.string.lp_auth_send_again_in_seconds, remainingSeconds)
        }
        // Shared by the code input and the phone field below, so both lock under any operation
        // other than Idle.
        val isInputEnabled = state.operation == EnterSmsOperation.Idle
        // Only Verifying swaps the code input for a loader; every other operation keeps the input
        // visible.
        val codeAreaAppearance = if (state.operation == EnterSmsOperation.Verifying) {
            SmsCodeAreaAppearance.LOADER
        } else {
            SmsCodeAreaAppearance.INPUT
        }
        val supportBottomSheetState = localState.supportBottomSheetState
        val smsTitle = if (togglesRepository.expAuthorizationTgIsTest()) {
            com.icemobile.lenta.prod.R.string.lp_auth_enter_code_from_sms_or_telegram
        } else {
            com.icemobile.lenta.prod.R.string.lp_auth_enter_code_from_sms
        }

        // Each pair holds a step-number drawable id and a step-text string id, listed in display
        // order one to three.
        val userInstructions = persistentListOf(
            R.drawable.number_one to com.icemobile.lenta.prod.R.string.lp_auth_check_input_number,
            R.drawable.number_two to com.icemobile.lenta.prod.R.string.lp_auth_reboot_smartphone,
            R.drawable.number_three to com.icemobile.lenta.prod.R.string.lp_auth_forbidden_receiving_messages_title,
        )

        return EnterSmsViewState(
            enteredPhone = enteredPhone,
            codeInput = state.code,
            isButtonEnabled = isResendButtonEnabled,
            isButtonLoading = isResending,
            buttonText = resendButtonText,
            isCodeInputEnabled = isInputEnabled,
            isEnteredPhoneEnabled = isInputEnabled,
            smsCodeAreaAppearance = codeAreaAppearance,
            screenFlow = screenFlow,
            supportBottomSheetState = supportBottomSheetState,
            smsCodeTitle = smsTitle,
            userInstructions = userInstructions,
        )
    }
}

/**
 * An exhaustive when: LOGIN, AUTH_CALL and UNKNOWN all fall back to DEFAULT, and only START_PAGE
 * and CATALOG get their own flow.
 */
fun EnterSmsSource.toScreenFlow(): ScreenFlowType = when (this) {
    EnterSmsSource.LOGIN -> ScreenFlowType.DEFAULT
    EnterSmsSource.AUTH_CALL -> ScreenFlowType.DEFAULT
    EnterSmsSource.START_PAGE -> ScreenFlowType.START_PAGE
    EnterSmsSource.CATALOG -> ScreenFlowType.CATALOG
    EnterSmsSource.UNKNOWN -> ScreenFlowType.DEFAULT
}
