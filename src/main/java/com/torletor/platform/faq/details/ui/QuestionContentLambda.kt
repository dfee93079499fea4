/*
 * Keeps the list state, view state, web view and intent sink, and renders QuestionContent with
 * those four values whenever the composer invokes it.
 */
package com.torletor.platform.faq.details.ui

import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.faq.details.intent.FaqDetailsIntent
import com.torletor.platform.faq.details.viewstate.FaqDetailsViewState

class QuestionContentLambda(
    listState: LazyListState,
    state: FaqDetailsViewState,
    view: WebView,
    onEvent: Function1<FaqDetailsIntent, Unit>,
    changed: Int
) : Function2<Composer, Int, Unit> {
    val listState: LazyListState = listState
    val state: FaqDetailsViewState = state
    val view: WebView = view
    val onEvent: Function1<FaqDetailsIntent, Unit> = onEvent

    override fun invoke(composer: Composer, flags: Int) {
        // The changed value comes from updateChangedFlags(1), not from the flags the composer
        // passes in, so every call gives QuestionContent the same fixed flag.
        QuestionContent(listState, state, view, onEvent, composer, updateChangedFlags(1))
    }
}
