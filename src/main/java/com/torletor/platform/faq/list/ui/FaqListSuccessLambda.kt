/*
 * Wraps SuccessState as a composable lambda, the same content the body lambda picks when the state
 * is neither loading nor in error.
 */
package com.torletor.platform.faq.list.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.faq.list.intent.FaqListIntent
import com.torletor.platform.faq.list.viewstate.FaqListViewState

internal class FaqListSuccessLambda(
    private val state: FaqListViewState,
    private val onIntent: (FaqListIntent) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SuccessState(state, onIntent)
    }
}
