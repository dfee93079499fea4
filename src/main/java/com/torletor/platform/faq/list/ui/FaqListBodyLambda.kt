/*
 * Draws the FAQ list body for one view state, handing intents on to whichever content it picks.
 */
package com.torletor.platform.faq.list.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.faq.list.intent.FaqListIntent
import com.torletor.platform.faq.list.viewstate.FaqListViewState

internal class FaqListBodyLambda(
    private val state: FaqListViewState,
    private val onIntent: (FaqListIntent) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Loading wins over error, so a state with both set shows LoadingContent only.
        when {
            state.loading -> LoadingContent()
            state.error != null -> ErrorContent(onIntent)
            else -> SuccessState(state, onIntent)
        }
    }
}
