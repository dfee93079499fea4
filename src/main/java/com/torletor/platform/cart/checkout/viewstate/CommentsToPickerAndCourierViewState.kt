/*
 * Immutable snapshot of the checkout comments block: the selected tab, a separate view state for
 * each of two tabs, and flags for loading, enabling, visibility and the save button.
 */
package com.torletor.platform.cart.checkout.viewstate

import com.torletor.platform.cart.checkout.mvi.CheckoutState

data class CommentsToPickerAndCourierViewState(
    val isEnabled: Boolean,
    val isLoading: Boolean,
    val selectedTab: CheckoutState.CommentsState.CommentTab,
    val pickerTabViewState: CommentTabViewState,
    val courierTabViewState: CommentTabViewState,
    val needSaveButton: Boolean,
    val isVisible: Boolean,
    val isPickerCommentVisible: Boolean
)
