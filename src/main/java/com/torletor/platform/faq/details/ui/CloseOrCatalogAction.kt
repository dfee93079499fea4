/*
 * Packs two click actions behind one no-argument callback: the id fixed at construction decides
 * whether invoking sends the FAQ sheet's close intent or the bonus history catalog press to the
 * shared callback.
 */
package com.torletor.platform.faq.details.ui

import com.torletor.kmp.bonushistory.mvi.BonusHistoryEffect
import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent
import com.torletor.platform.faq.details.intent.FaqDetailsIntent

class CloseOrCatalogAction(
    // Selects the action: 0 closes the sheet, any other value opens the catalog.
    private val classId: Int,
    private val function: (Any) -> Unit,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        when (this.classId) {
            0 -> {
                this.function.invoke(FaqDetailsIntent.BottomSheet(BottomSheetIntent.Close))
            }

            else -> {
                this.function.invoke(BonusHistoryEffect.Input.CatalogPressed)
            }
        }
    }
}
