/*
 * Fills a lazy list with exactly two items from one view state. The title item is drawn by
 * ContentLambda7, and the web content item is drawn by WebViewItemLambda, which also receives the
 * web view and the intent sink.
 */
package com.torletor.platform.faq.details.ui

import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.torletor.platform.faq.details.intent.FaqDetailsIntent
import com.torletor.platform.faq.details.viewstate.FaqDetailsViewState
import com.torletor.platform.profile.mydata.ui.ContentLambda7

/** Adds the title item and the web content item, keyed by title and html. */
class LazyListContentLambda(
    viewState: FaqDetailsViewState,
    view: WebView,
    onEvent: Function1<FaqDetailsIntent, Unit>
) : Function1<LazyListScope, Unit> {
    val viewState: FaqDetailsViewState = viewState
    val view: WebView = view
    val onEvent: Function1<FaqDetailsIntent, Unit> = onEvent

    override fun invoke(scope: LazyListScope) {
        val state = viewState
        val title = state.title
        val titleLambda = ContentLambda7(state, 1)
        // Keying by title ties the item's remembered state to that text, so a changed title makes
        // Compose treat it as a new item. Lazy lists reject duplicate keys, so the title and the
        // html must not be equal.
        scope.item(title, null, ComposableLambdaImpl(-1497327772, true, titleLambda))
        val html = state.html
        val webViewLambda = WebViewItemLambda(state, view, onEvent)
        // Keying by html means new page content recreates the web item instead of reusing the
        // previous one.
        scope.item(html, null, ComposableLambdaImpl(297141595, true, webViewLambda))
    }
}
