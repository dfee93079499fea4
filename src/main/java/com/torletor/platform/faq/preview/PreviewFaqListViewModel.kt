/*
 * Supplies a fixed FaqListViewState for previews, exposed through a MutableStateFlow. The state is
 * a sectioned list of two sections, each with one question. accept discards every intent, so the
 * state stays as built unless something holding uiState assigns a new value directly.
 */
package com.torletor.platform.faq.preview

import com.torletor.platform.faq.common.bottomsheet.BottomSheetState
import com.torletor.platform.faq.list.intent.FaqListIntent
import com.torletor.platform.faq.list.viewstate.FaqListContentType
import com.torletor.platform.faq.list.viewstate.FaqListQuestion
import com.torletor.platform.faq.list.viewstate.FaqListSection
import com.torletor.platform.faq.list.viewstate.FaqListViewState

import kotlinx.coroutines.flow.MutableStateFlow

class PreviewFaqListViewModel {
    /**
     * The view state arguments are positional, so their order must follow the FaqListViewState
     * constructor.
     */
    val uiState = MutableStateFlow(
        FaqListViewState(
            null,
            FaqListContentType.SECTIONED,
            emptyList(),
            listOf(
                FaqListSection(
                    title = "Возврат",
                    questions = listOf(
                        FaqListQuestion("return-part", "Могу ли я отказаться от части товаров при получении?"),
                    ),
                ),
                FaqListSection(
                    title = "Доставка",
                    questions = listOf(
                        FaqListQuestion("delivery-speed", "Как быстро доставят мой заказ?"),
                    ),
                ),
            ),
            true,
            null,
            BottomSheetState(),
            false,
            false,
        ),
    )

    /**
     * Returns Unit for every intent, so interactions in a preview never change uiState.
     */
    fun accept(intent: FaqListIntent) = Unit
}
