/*
 * Handles a support press by sending, in order, the click analytics intent, a shown event listing
 * the offered methods, then the sheet open intent.
 */
package com.torletor.platform.faq.details.ui

import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent
import com.torletor.platform.faq.details.intent.FaqDetailsIntent
import com.torletor.platform.faq.details.viewstate.FaqDetailsViewState

class SupportClick(
    private val viewState: FaqDetailsViewState,
    private val function: (Any) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        this.function.invoke(FaqDetailsIntent.BottomSheet(BottomSheetIntent.Analytics.SupportClick))
        this.function.invoke(FaqDetailsIntent.BottomSheet(BottomSheetIntent.Analytics.SupportShown(
            this.viewState.bottomSheetState.supportViewState.methods.map {
                // A runtime class with no simple name, such as an anonymous class, is listed as an
                // empty string.
                val simpleName: String =
                    it::class.simpleName ?: ""
                simpleName
            }
        )))
        this.function.invoke(FaqDetailsIntent.BottomSheet(BottomSheetIntent.Open))
    }
}
