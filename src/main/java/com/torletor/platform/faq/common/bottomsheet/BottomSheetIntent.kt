/*
 * Lists the inputs to the FAQ support bottom sheet: opening, closing, recording that authorization
 * was asked, navigating to support or log-in, and analytics for shown support methods and support
 * clicks.
 */
package com.torletor.platform.faq.common.bottomsheet

import com.torletor.platform.support.navigation.SupportCommand

sealed interface BottomSheetIntent {
    data object Open : BottomSheetIntent

    data object AskedAuthorization : BottomSheetIntent

    data object Close : BottomSheetIntent

    sealed interface Navigation : BottomSheetIntent {
        data class Support(val command: SupportCommand) : BottomSheetIntent

        data object LogIn : BottomSheetIntent
    }

    object Analytics {
        data class SupportShown(val methods: List<String>) : BottomSheetIntent

        data object SupportClick : BottomSheetIntent
    }
}
