/*
 * Public snapshot with the same fields and defaults as ConfirmPhoneCallState, which the model
 * fills from each mapped state.
 */
package com.torletor.kmp.auth.confirmphonecall.publicstate

import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallOperation

data class ConfirmPhoneCallPublicState(
    val processingSecondsLeft: Int = 5,
    val operation: ConfirmPhoneCallOperation = ConfirmPhoneCallOperation.WaitingCall,
    val isSmsRequestLoading: Boolean = false,
    val hasCallBeenMade: Boolean = false,
)
