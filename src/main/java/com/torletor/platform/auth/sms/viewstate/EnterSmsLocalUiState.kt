package com.torletor.platform.auth.sms.viewstate

import com.torletor.platform.auth.sms.EnterSmsArguments

/**
 * Local UI state of the enter-SMS screen: screen arguments and support bottom sheet state.
 */
data class EnterSmsLocalUiState(
    val arguments: EnterSmsArguments,
    val supportBottomSheetState: SupportBottomSheetState,
)
