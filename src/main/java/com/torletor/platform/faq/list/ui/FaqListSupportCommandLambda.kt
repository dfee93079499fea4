/*
 * Routes a chosen support command: a Helpdesk pick by a user who is not authorized first asks for
 * authorization, and any other pick first closes the sheet.
 */
package com.torletor.platform.faq.list.ui

import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent
import com.torletor.platform.faq.list.intent.FaqListIntent
import com.torletor.platform.faq.list.viewstate.FaqListViewState
import com.torletor.platform.support.navigation.SupportCommand

internal class FaqListSupportCommandLambda(
    private val viewState: FaqListViewState,
    private val onIntent: (FaqListIntent) -> Unit,
) : (SupportCommand) -> Unit {
    override fun invoke(command: SupportCommand) {
        if (
            command is SupportCommand.Helpdesk &&
            !viewState.isAuthorized
        ) {
            onIntent(FaqListIntent.BottomSheet(BottomSheetIntent.AskedAuthorization))
        } else {
            onIntent(FaqListIntent.BottomSheet(BottomSheetIntent.Close))
        }

        // Support navigation with the command is sent in both branches, always after the first
        // intent.
        onIntent(FaqListIntent.BottomSheet(BottomSheetIntent.Navigation.Support(command)))
    }
}
