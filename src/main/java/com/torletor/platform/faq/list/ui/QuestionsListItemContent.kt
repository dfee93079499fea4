/*
 * Adds one lazy-list row per FAQ item, drawing headers as section titles and questions as rows
 * that send their intents through onIntent.
 */
package com.torletor.platform.faq.list.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.torletor.platform.faq.list.intent.FaqListIntent

internal fun LazyListScope.QuestionsListItemContent(
    items: List<FaqListItem>,
    onIntent: (FaqListIntent) -> Unit,
) {
    // The index is ignored, so rows appear in the order of items.
    itemsIndexed(items) { _, item ->
        when (item) {
            is FaqListItem.Header -> HeaderSectionQuestionsContent(item.title)
            is FaqListItem.Question -> QuestionContent(item.value, onIntent)
        }
    }
}
