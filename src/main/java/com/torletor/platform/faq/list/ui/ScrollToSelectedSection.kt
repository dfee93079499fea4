package com.torletor.platform.faq.list.ui

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToSelectedSection(
    chipsListState: LazyListState,
    selectedSectionIndex: Int,
    items: List<FaqListItem>,
    questionsListState: LazyListState,
) {
    // Chip positions are taken to equal section indexes. The chips animation finishes before the
    // questions list jumps.
    chipsListState.animateScrollToItem(selectedSectionIndex)
    var sectionCounter = 0

    // Position of the header that starts the selected section, or null if there is none
    val headerIndex = items.indexOfFirst {
        // The check runs before the counter moves, so the zero-based Nth header matches. For [H,
        // Q, Q, H, Q] with index 1, this gives 3.
        val isSectionFound = it is FaqListItem.Header && sectionCounter == selectedSectionIndex
        if (it is FaqListItem.Header) {
            sectionCounter++
        }
        isSectionFound
    }.takeIf { it != -1 }

    headerIndex?.let { questionsListState.scrollToItem(it) }
}
