/*
 * Handles a section pick: it sends SelectSection, then scrolls the chip row and the main list to
 * match in a coroutine.
 */
package com.torletor.platform.faq.list.ui

import androidx.compose.foundation.lazy.LazyListState
import com.torletor.platform.faq.list.intent.FaqListIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FaqListSectionSelectLambda(
    private val onIntent: (FaqListIntent) -> Unit,
    private val scope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val sectionIndexes: List<Int>,
    private val lazyListStateForChips: LazyListState,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val intent = FaqListIntent.SelectSection(index)
        onIntent(intent)

        scope.launch {
            selectChipEffect(
                lazyListState = lazyListState,
                index = index,
                sectionIndexes = sectionIndexes,
                lazyListStateForChips = lazyListStateForChips
            )
        }
    }
}

private suspend fun selectChipEffect(
    lazyListState: LazyListState,
    index: Int,
    sectionIndexes: List<Int>,
    lazyListStateForChips: LazyListState,
) {
    // The chip scroll finishes first, and only then does the main list start moving.
    lazyListStateForChips.animateScrollToItem(index)
    // e.g. index 2 with sectionIndexes [0, 4, 9] scrolls the list to item 9; an index past the end
    // skips this scroll.
    sectionIndexes.getOrNull(index)?.let { lazyListState.animateScrollToItem(it) }
}
