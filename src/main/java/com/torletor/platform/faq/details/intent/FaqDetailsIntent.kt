/*
 * Lists the user actions the details screen accepts, including OpenUrl with its url and
 * BottomSheet wrapping a bottom sheet intent.
 */
package com.torletor.platform.faq.details.intent

import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent

sealed interface FaqDetailsIntent {
    data object Retry : FaqDetailsIntent
    data object NavigateBack : FaqDetailsIntent
    data object OpenChat : FaqDetailsIntent
    data class OpenUrl(val url: String) : FaqDetailsIntent
    data class BottomSheet(val intent: BottomSheetIntent) : FaqDetailsIntent
}
