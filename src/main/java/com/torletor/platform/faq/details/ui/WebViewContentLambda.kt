/*
 * Keeps the view state, the Android web view and the intent sink, and renders this package's
 * WebView composable with them whenever the composer invokes it.
 */
package com.torletor.platform.faq.details.ui

import android.webkit.WebView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.faq.details.intent.FaqDetailsIntent
import com.torletor.platform.faq.details.viewstate.FaqDetailsViewState

class WebViewContentLambda(
    viewState: FaqDetailsViewState,
    view: WebView,
    onEvent: Function1<FaqDetailsIntent, Unit>,
    changed: Int
) : Function2<Composer, Int, Unit> {
    val viewState: FaqDetailsViewState = viewState
    val view: WebView = view
    val onEvent: Function1<FaqDetailsIntent, Unit> = onEvent

    /**
     * Each call passes updateChangedFlags(1) as the changed value instead of the incoming flags,
     * like the other wrappers in this package.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Qualified to reach the composable rather than the android.webkit.WebView constructor.
        com.torletor.platform.faq.details.ui.WebView(viewState, view, onEvent, composer, updateChangedFlags(1))
    }
}
