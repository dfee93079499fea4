/*
 * Lists the effects the paper receipt store accepts: email receipt changes, success and failure
 * results, accepted consents, a finished outcome, navigation requests and analytics markers.
 * PaperReceiptModel passes each effect to its store unchanged.
 */
package com.torletor.kmp.profile.settings.paperreceipt.mvi

import com.torletor.kmp.profile.repository.ProfileConsents
import com.torletor.kmp.profile.repository.ProfileFailure

sealed interface PaperReceiptEffect {
    data class Change(val emailReceiptEnabled: Boolean) : PaperReceiptEffect
    data class Failed(val failure: ProfileFailure) : PaperReceiptEffect
    data class ConsentsAccepted(val consents: ProfileConsents) : PaperReceiptEffect
    /**
     * Outcome combines a success flag, the resulting paper receipt setting and an optional
     * failure.
     */
    data class Finished(val outcome: PaperReceiptOutcome) : PaperReceiptEffect

    sealed interface Navigation : PaperReceiptEffect {
        data class Web(
            val title: String,
            val url: String = "https://docs.example/api/doc/get?url=/refusalprintreceipts"
        ) : Navigation

        data object Close : Navigation
    }

    sealed interface Analytics : PaperReceiptEffect {
        data object PopupShown : Analytics
        data object EnableSuccess : Analytics
        data class EnableError(val text: String) : Analytics
        data object TermsPressed : Analytics
        data object DisableShown : Analytics
        data object DisableSuccess : Analytics
        data class DisableError(val text: String) : Analytics
        data object ConfirmPressed : Analytics
        data object DisablePressed : Analytics
    }

    data class Succeeded(val emailReceiptEnabled: Boolean): PaperReceiptEffect
}
