/*
 * Wraps ErrorContent as a composable lambda, so the error screen can be passed wherever content is
 * taken, with intents forwarded.
 */
package com.torletor.platform.faq.list.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.faq.list.intent.FaqListIntent

internal class FaqListErrorLambda(
    private val onIntent: (FaqListIntent) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ErrorContent(onIntent)
    }
}
