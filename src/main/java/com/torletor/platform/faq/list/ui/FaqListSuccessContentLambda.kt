/*
 * Wraps SuccessContent as a composable lambda, so the loaded FAQ list can be passed as content
 * with its view state, its two scroll states, the section positions and two intent callbacks.
 */
package com.torletor.platform.faq.list.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.torletor.platform.faq.list.intent.FaqListIntent
import com.torletor.platform.faq.list.viewstate.FaqListViewState

/**
 * onFirstVisibleIndex has the same type as onIntent, so one handler may serve both.
 */
internal class FaqListSuccessContentLambda(
    private val viewState: FaqListViewState,
    private val lazyListState: LazyListState,
    private val lazyListStateForChips: LazyListState,
    private val sectionIndexes: List<Int>,
    private val onIntent: (FaqListIntent) -> Unit,
    private val onFirstVisibleIndex: (FaqListIntent) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SuccessContent(
            viewState = viewState,
            lazyListState = lazyListState,
            lazyListStateForChips = lazyListStateForChips,
            sectionIndexes = sectionIndexes,
            onIntent = onIntent,
            onFirstVisibleIndex = onFirstVisibleIndex
        )
    }
}
