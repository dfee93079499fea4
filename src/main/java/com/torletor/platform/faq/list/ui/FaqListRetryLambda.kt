/*
 * Sends FaqListIntent.Retry on every call, so it can stand in as a retry click handler.
 */
package com.torletor.platform.faq.list.ui

import com.torletor.platform.faq.list.intent.FaqListIntent

internal class FaqListRetryLambda(
    private val onIntent: (FaqListIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onIntent(FaqListIntent.Retry)
    }
}
