package com.torletor.platform.main.android.viewstate

data class PopupBottomSheetViewState(
    val isVisible: Boolean,
    val id: Long,
    val name: String,
    val size: Size,
    val image: String,
    val title: String,
    val text: String,
    val markingToken: String,
    val markingAdvertiser: String,
    val button: PopupButtonViewState?,
    val additionalButton: PopupButtonViewState?,
) {
    enum class Size {
        HALF,
        EXPANDED,
    }

    data class PopupButtonViewState(
        val text: String,
        val backgroundColor: String,
        val textColor: String,
        val link: String,
    )

    companion object {
        val Empty = PopupBottomSheetViewState(
            isVisible = false,
            id = 0,
            name = "",
            size = Size.HALF,
            image = "",
            title = "",
            text = "",
            markingToken = "",
            markingAdvertiser = "",
            button = null,
            additionalButton = null,
        )
    }
}
