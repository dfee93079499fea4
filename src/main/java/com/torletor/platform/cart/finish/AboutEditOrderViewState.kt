/*
 * Holds whether the edit-order prompt shows and its bottom sheet title.
 */
package com.torletor.platform.cart.finish

data class AboutEditOrderViewState(
    val isPromptVisible: Boolean,
    val bottomSheetTitle: String
)
