/*
 * Turns a dialog state into display text from string resources. The input state is not read, so
 * every state yields the same view state.
 */
package com.torletor.platform.lentapay.choosebank.dialog

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogState

internal class ChooseBankDialogViewStateMapper(
    private val context: Context
) : Function1<ChooseBankDialogState, ChooseBankDialogViewState> {

    override fun invoke(state: ChooseBankDialogState): ChooseBankDialogViewState {
        // The title string is also used as the format argument of the message.
        val stringChooseBank = context.getString(R.string.sbp_choose_bank_dialog_title)
        return ChooseBankDialogViewState(
            title = stringChooseBank,
            description = context.getString(R.string.sbp_choose_bank_dialog_message, stringChooseBank)
        )
    }
}
