/*
 * Lists every user action the enter-SMS screen can send as a sealed set, so an exhaustive when
 * must handle each one; only three variants carry data: a support command, typed code, or raw SMS
 * text.
 */
package com.torletor.platform.auth.sms.intent

import com.torletor.platform.support.navigation.SupportCommand

sealed interface EnterSmsIntent{
    data object NavigateBack : EnterSmsIntent
    data object Resend : EnterSmsIntent
    data object ChangePhone : EnterSmsIntent
    data class SelectSupportMethod(val command: SupportCommand) : EnterSmsIntent
    data object CloseSupport : EnterSmsIntent
    data class CodeChanged(val code: String) : EnterSmsIntent
    data class RawSmsDetected(val sms: String) : EnterSmsIntent
    data object NotGetCodeFromSms : EnterSmsIntent
    data object OpenSupport : EnterSmsIntent
}
