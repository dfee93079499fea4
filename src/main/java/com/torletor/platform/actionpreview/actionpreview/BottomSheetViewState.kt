/*
 * Models the bottom sheet: its visibility, two loading flags and one content variant, which can be
 * addresses, page type info or cart change mode.
 */
package com.torletor.platform.actionpreview.actionpreview

data class BottomSheetViewState(
    val isVisible: Boolean,
    val content: BottomSheetContent,
    val isTitleLoading: Boolean,
    val isLoadingData: Boolean
) {
    /**
     * Each content variant supplies a title and wraps the view state for its own section.
     */
    interface BottomSheetContent {
        val title: String

        data class Addresses(
            override val title: String,
            val data: AddressesViewState
        ) : BottomSheetContent

        data class PagesTypesInfo(
            override val title: String,
            val data: PagesTypesInfoViewState
        ) : BottomSheetContent

        data class CartChangeMode(
            override val title: String,
            val data: ChangeCartBottomSheetViewState
        ) : BottomSheetContent
    }
}
