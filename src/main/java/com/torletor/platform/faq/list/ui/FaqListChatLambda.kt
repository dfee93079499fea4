/*
 * Handles the chat action by closing the bottom sheet first and then asking to open chat, always
 * in that order.
 */
package com.torletor.platform.faq.list.ui

import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent
import com.torletor.platform.faq.list.intent.FaqListIntent

internal class FaqListChatLambda(
    private val onIntent: (FaqListIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onIntent(FaqListIntent.BottomSheet(BottomSheetIntent.Close))
        onIntent(FaqListIntent.OpenChat)
    }
}
