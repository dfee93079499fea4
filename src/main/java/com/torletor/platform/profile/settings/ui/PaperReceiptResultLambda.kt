/*
 * Handles the result returned from the paper receipt screen. On success it asks the view model to
 * reload quietly. On failure it sends PaperReceiptFailed with the sheet's email receipt flag and
 * the error message.
 */
package com.torletor.platform.profile.settings.ui

import com.torletor.platform.profile.settings.SettingsViewModel
import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.paperreceipt.PaperReceiptScreenResult
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class PaperReceiptResultLambda(
    private val model: SettingsViewModel,
    private val receipt: SettingsViewState.BottomSheetState.PaperReceipt,
) : Function1<PaperReceiptScreenResult, Unit> {
    override fun invoke(result: PaperReceiptScreenResult) {
        if (result.isSuccess) {
            model.accept(SettingsIntent.ReloadQuiet)
        } else {
            model.accept(
                SettingsIntent.PaperReceiptFailed(
                    receipt.isEmailReceiptEnabled,
                    result.errorMessage.orEmpty(),
                ),
            )
        }
    }
}
