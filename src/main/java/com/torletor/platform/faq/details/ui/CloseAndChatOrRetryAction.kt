package com.torletor.platform.faq.details.ui

import com.torletor.kmp.bonushistory.data.BonusHistoryTab
import com.torletor.kmp.bonushistory.mvi.BonusHistoryEffect
import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent
import com.torletor.platform.faq.details.intent.FaqDetailsIntent

class CloseAndChatOrRetryAction(
    // Selects the action: 0 closes the sheet and opens the chat, any other value retries the bonus history page.
    private val classId: Int,
    private val function: (Any) -> Unit,
) : Function0<kotlin.Unit> {
    /**
     * With 0 the sheet close is sent first, then the chat request, as two separate intents.
     */
    override fun invoke() {
        when (this.classId) {
            0 -> {
                this.function.invoke(FaqDetailsIntent.BottomSheet(BottomSheetIntent.Close))
                this.function.invoke(FaqDetailsIntent.OpenChat)
            }

            else -> {
                // The retry always targets the bonus tab, whatever tab is shown.
                this.function.invoke(BonusHistoryEffect.Input.NextPageRetryPressed(BonusHistoryTab.BONUS))
            }
        }
    }
}
