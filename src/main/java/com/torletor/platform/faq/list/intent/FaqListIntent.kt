/*
 * Defines the user actions the FAQ list screen can send; BottomSheet wraps a bottom-sheet intent
 * so it travels through the same channel.
 */
package com.torletor.platform.faq.list.intent

import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent

sealed interface FaqListIntent {
    data object Retry : FaqListIntent
    data class SelectSection(val index: Int) : FaqListIntent
    data class SelectQuestion(val questionId: String) : FaqListIntent
    data object OpenChat : FaqListIntent
    data object NavigateBack : FaqListIntent
    data class BottomSheet(val intent: BottomSheetIntent) : FaqListIntent
}
