package com.lansatec.cardnumberone.card.viewstate

data class CardHomeGlobalSnackbarViewState(
    val text: String,
    val isSuccess: Boolean = false,
    val isBlocking: Boolean = false,
    val displayMode: DisplayMode = DisplayMode.AFTER_SCREEN_LOADING
) {
    enum class DisplayMode {
        DURING_SCREEN_LOADING,
        AFTER_SCREEN_LOADING
    }
}
