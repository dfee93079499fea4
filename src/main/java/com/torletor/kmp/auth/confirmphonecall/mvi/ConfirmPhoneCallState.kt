/*
 * Screen state that starts with five seconds left, waiting for a call, and nothing loading.
 */
package com.torletor.kmp.auth.confirmphonecall.mvi

data class ConfirmPhoneCallState(
    val processingSecondsLeft: Int = 5,
    val operation: ConfirmPhoneCallOperation = ConfirmPhoneCallOperation.WaitingCall,
    val isSmsRequestLoading: Boolean = false,
    val hasCallBeenMade: Boolean = false,
)
