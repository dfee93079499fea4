/*
 * Handles back by stepping through the WebView's own history first, and sends NavigateBack only
 * once there is no earlier page.
 */
package com.torletor.platform.faq.details.ui

import android.webkit.WebView
import com.torletor.platform.faq.details.intent.FaqDetailsIntent

class WebViewBackHandler(
    private val view: WebView,
    private val function: (Any) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        if (view.canGoBack()) view.goBack() else {
            this.function.invoke(FaqDetailsIntent.NavigateBack)
        }
    }
}
