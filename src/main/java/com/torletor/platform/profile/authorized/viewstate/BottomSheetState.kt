/*
 * Support bottom sheet state: whether the sheet is open and the support content it displays.
 */
package com.torletor.platform.profile.authorized.viewstate

import com.torletor.platform.support.ui.SupportViewState

data class BottomSheetState(
    val open: Boolean,
    val supportViewState: SupportViewState,
)
