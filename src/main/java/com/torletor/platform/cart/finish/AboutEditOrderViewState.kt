package com.torletor.platform.cart.finish

/**
 * Holds the edit-order prompt visibility and bottom sheet title.
 */
internal data class AboutEditOrderViewState(
    val isPromptVisible: Boolean,
    val bottomSheetTitle: String
)
