/*
 * Draws one section chip in the FAQ list's chip row, titled from the view state by section index
 * and marked selected when that index is the selected one; a click sends SelectSection for it.
 */
package com.torletor.platform.faq.list.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.torletor.platform.faq.list.intent.FaqListIntent
import com.torletor.platform.faq.list.viewstate.FaqListViewState
import com.torletor.uikit.components.Chips
import com.torletor.uikit.components.ChipsData
import com.torletor.uikit.components.ChipsState

internal class FaqListChipLambda(
    private val viewState: FaqListViewState,
    private val onIntent: (FaqListIntent) -> Unit,
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        sectionIndex: Int,
    ) {
        // sectionIndex must be a valid index into viewState.sections, or the lookup throws.
        val chipsItem = ChipsState.Content(
            ChipsData(
                chipsText = viewState.sections[sectionIndex].title,
                isChipsSelected = viewState.selectedSectionIndex == sectionIndex
            )
        )
        Chips(
            state = chipsItem,
            modifier = Modifier.testTag("ChipsRow"),
            onClick = remember(sectionIndex, onIntent) {
                { onIntent(FaqListIntent.SelectSection(sectionIndex)) }
            }
        )
    }
}
