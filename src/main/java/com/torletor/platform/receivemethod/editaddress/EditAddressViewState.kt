/*
 * Immutable snapshot of what the edit-address screen renders: app bar, address text, input block,
 * loading and overlay flags, save button and a nested comment bottom sheet.
 */
package com.torletor.platform.receivemethod.editaddress

data class EditAddressViewState(
    val appBarTitle: String,
    val isAppBarDeleteIconVisible: Boolean,
    val address: String,
    val informationBlock: AddressInputViewState,
    val overlayVisible: Boolean,
    val showButtonLoading: Boolean,
    val showScreenLoading: Boolean,
    val saveButtonEnabled: Boolean,
    val commentBottomSheetState: CommentBottomSheetState,
) {
    /**
     * maxLength defaults to 200; countText and maxSymbolsReached are passed in, not derived from
     * it here.
     */
    data class CommentBottomSheetState(
        val title: String,
        val comment: String,
        val countText: String,
        val maxSymbolsReached: Boolean,
        val maxLength: Int = 200,
    )
}
