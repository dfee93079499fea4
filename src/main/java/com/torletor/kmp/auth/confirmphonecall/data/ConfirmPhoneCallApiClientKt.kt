/*
 * Holds shared helpers for this data layer: a JSON Content-Type header map and a mapping from
 * enter-phone errors to confirm-phone-call errors.
 */
@file:JvmName("ConfirmPhoneCallApiClientKt")

package com.torletor.kmp.auth.confirmphonecall.data

import com.torletor.kmp.auth.common.EnterPhoneError
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallError

internal val JSON_HEADERS = mapOf("Content-Type" to "application/json")

/**
 * The when has no else branch, so a new EnterPhoneError case stops compilation here; General keeps
 * its backend message.
 */
internal fun EnterPhoneError.toConfirmPhoneCallError(): ConfirmPhoneCallError = when (this) {
    EnterPhoneError.Connection -> ConfirmPhoneCallError.Connection
    EnterPhoneError.Timeout -> ConfirmPhoneCallError.Timeout
    is EnterPhoneError.General -> ConfirmPhoneCallError.General(backendMessage = backendMessage)
}
