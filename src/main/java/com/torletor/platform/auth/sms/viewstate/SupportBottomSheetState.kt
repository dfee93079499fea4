/*
 * Couples whether the support sheet is open with the support content it shows.
 */
package com.torletor.platform.auth.sms.viewstate

import com.torletor.platform.support.ui.SupportViewState

data class SupportBottomSheetState(
    val open: Boolean,
    val supportState: SupportViewState
)
