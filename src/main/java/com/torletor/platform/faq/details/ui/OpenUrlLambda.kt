package com.torletor.platform.faq.details.ui

import com.torletor.platform.faq.details.intent.FaqDetailsIntent

/** Forwards a clicked link as an open-url intent. */
class OpenUrlLambda(onEvent: Function1<FaqDetailsIntent, Unit>) : Function1<String, Unit> {
    val onEvent: Function1<FaqDetailsIntent, Unit> = onEvent

    override fun invoke(url: String) {
        // The url is passed on as received, with no check for empty or malformed values.
        onEvent.invoke(FaqDetailsIntent.OpenUrl(url))
    }
}
