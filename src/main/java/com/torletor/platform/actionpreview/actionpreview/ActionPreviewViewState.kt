/*
 * Holds the whole screen's view state, which is a single bottom sheet.
 */
package com.torletor.platform.actionpreview.actionpreview

data class ActionPreviewViewState(
    val bottomSheetViewState: BottomSheetViewState
) {
    /**
     * The no-argument default shows a visible sheet in its page types loading state, with a
     * placeholder title, empty button text and both loading flags false.
     */
    constructor() : this(
        bottomSheetViewState = BottomSheetViewState(
            isVisible = true,
            content = BottomSheetViewState.BottomSheetContent.PagesTypesInfo(
                title = "title",
                data = PagesTypesInfoViewState.Loading(buttonText = "")
            ),
            isTitleLoading = false,
            isLoadingData = false
        )
    )
}
