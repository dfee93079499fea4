/*
 * Turns a chosen support command into bottom-sheet intents: first either an authorization request
 * or a close, then, in every case, navigation to that command.
 */
package com.torletor.platform.faq.details.ui

import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent
import com.torletor.platform.faq.details.intent.FaqDetailsIntent
import com.torletor.platform.faq.details.viewstate.FaqDetailsViewState
import com.torletor.platform.support.navigation.SupportCommand

class SupportCommandHandler(
    private val viewState: FaqDetailsViewState,
    private val function: (Any) -> Unit,
) : Function1<SupportCommand, Unit> {
    override fun invoke(p1: SupportCommand) {
        // Only Helpdesk from an unauthorized user asks for authorization; any other command, or
        // Helpdesk when authorized, closes the sheet first.
        if (p1 is SupportCommand.Helpdesk && !this.viewState.isAuthorized) {
            this.function.invoke(FaqDetailsIntent.BottomSheet(BottomSheetIntent.AskedAuthorization))
        } else this.function.invoke(FaqDetailsIntent.BottomSheet(BottomSheetIntent.Close))
        this.function.invoke(FaqDetailsIntent.BottomSheet(BottomSheetIntent.Navigation.Support(p1)))
    }
}
