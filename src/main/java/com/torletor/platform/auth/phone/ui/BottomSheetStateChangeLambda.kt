/*
 * Decides whether the modal sheet may switch state, and tells the screen to close both sheet
 * reasons when the sheet becomes hidden.
 */
package com.torletor.platform.auth.phone.ui

import androidx.compose.material.ModalBottomSheetValue

import com.torletor.platform.auth.phone.intent.EnterPhoneIntent

class BottomSheetStateChangeLambda(private val onIntent: (EnterPhoneIntent) -> Unit) :
    Function1<ModalBottomSheetValue, Boolean> {
    override operator fun invoke(it: ModalBottomSheetValue): Boolean {
        if (it == ModalBottomSheetValue.Hidden) {
            onIntent(EnterPhoneIntent.CloseDeleteUserInfo)
            onIntent(EnterPhoneIntent.CloseSupport)
        }

        // Returning false rejects the move, so the sheet never settles in HalfExpanded.
        return it != ModalBottomSheetValue.HalfExpanded
    }
}
