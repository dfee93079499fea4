/*
 * Click callback that sends the FAQ details retry intent to the shared callback.
 */
package com.torletor.platform.faq.details.ui

import com.torletor.platform.faq.details.intent.FaqDetailsIntent

class RetryClick(
    private val function: (Any) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        this.function.invoke(FaqDetailsIntent.Retry)
    }
}
