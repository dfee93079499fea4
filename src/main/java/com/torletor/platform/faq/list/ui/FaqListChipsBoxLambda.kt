/*
 * Fills a Box with the section chip list, passing the chips' own scroll state, the view state and
 * the intent callback straight to ChipsListContent.
 */
package com.torletor.platform.faq.list.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.torletor.platform.faq.list.intent.FaqListIntent
import com.torletor.platform.faq.list.viewstate.FaqListViewState

/**
 * Its receiver is BoxScope, so an instance can be passed where Box content is wanted.
 */
internal class FaqListChipsBoxLambda(
    private val lazyListStateForChips: LazyListState,
    private val viewState: FaqListViewState,
    private val onIntent: (FaqListIntent) -> Unit,
) : @Composable BoxScope.() -> Unit {

    @Composable
    override fun invoke(boxScope: BoxScope) {
        ChipsListContent(
            lazyListState = lazyListStateForChips,
            viewState = viewState,
            onIntent = onIntent,
        )
    }
}
