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
    val isShow: Boolean get() = isVisible
    val popupId: Long get() = id
    val imageUrl: String get() = image
    val subtitle: String get() = text
    val primaryButton: PopupButtonViewState? get() = button

    enum class Size {
        Half,
        Big;

        companion object {
            val HALF: Size = Half
            val EXPANDED: Size = Big
        }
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
            size = Size.Half,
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
