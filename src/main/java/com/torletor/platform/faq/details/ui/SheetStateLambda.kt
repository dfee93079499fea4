/*
 * Serves as the confirm-state-change check of a modal bottom sheet: the Boolean it returns decides
 * whether the sheet may move to the proposed value.
 */
package com.torletor.platform.faq.details.ui

import androidx.compose.material.ModalBottomSheetValue
import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent
import com.torletor.platform.faq.details.intent.FaqDetailsIntent

/**
 * Reports a closed sheet once it is hidden and refuses the half-expanded state.
 */
class SheetStateLambda(onEvent: Function1<FaqDetailsIntent, Unit>) : Function1<ModalBottomSheetValue, Boolean> {
    val onEvent: Function1<FaqDetailsIntent, Unit> = onEvent

    override fun invoke(value: ModalBottomSheetValue): Boolean {
        // The close intent is sent during the check itself, and because Hidden is then accepted,
        // the sheet goes on to hide.
        if (value == ModalBottomSheetValue.Hidden) {
            onEvent.invoke(FaqDetailsIntent.BottomSheet(BottomSheetIntent.Close))
        }
        // Hidden and Expanded return true, and only HalfExpanded returns false.
        return value != ModalBottomSheetValue.HalfExpanded
    }
}
