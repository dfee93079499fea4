/*
 * Opens the support bottom sheet after logging two analytics intents: the click, then which
 * support methods are shown.
 */
package com.torletor.platform.faq.list.ui

import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent
import com.torletor.platform.faq.list.intent.FaqListIntent
import com.torletor.platform.faq.list.viewstate.FaqListViewState

internal class FaqListSupportLambda(
    private val viewState: FaqListViewState,
    private val onIntent: (FaqListIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onIntent(FaqListIntent.BottomSheet(BottomSheetIntent.Analytics.SupportClick))

        // Each method is reported by its class's simple name; a class without one, such as an
        // anonymous class, gives an empty entry.
        onIntent(
            FaqListIntent.BottomSheet(
                BottomSheetIntent.Analytics.SupportShown(
                    viewState.bottomSheetState.supportViewState.methods
                        .map { it::class.simpleName.orEmpty() }
                )
            )
        )

        onIntent(FaqListIntent.BottomSheet(BottomSheetIntent.Open))
    }
}
