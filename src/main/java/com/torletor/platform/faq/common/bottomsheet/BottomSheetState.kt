/*
 * Bottom-sheet state: closed by default, a default support view, and authorization not yet asked.
 */
package com.torletor.platform.faq.common.bottomsheet

import com.torletor.platform.support.ui.SupportViewState

data class BottomSheetState(
    val open: Boolean = false,
    val supportViewState: SupportViewState = SupportViewState(),
    val askedAuthorization: Boolean = false,
)
