package com.yandex.pay.core.widgets.buttons

public data class MainButtonStateView(
    val titleText: String,
    val buttonState: ButtonState,
    val size: Size,
    val isInverseColors: Boolean,
) {
    public enum class ButtonState { ENABLED, DISABLED, LOADING }

    public enum class Size { DEFAULT, SMALL }

    public fun copy(text: String, showProgress: Boolean): MainButtonStateView =
        copy(titleText = text, buttonState = if (showProgress) ButtonState.LOADING else ButtonState.ENABLED)

    public companion object {
        public val DEFAULT_STATE: MainButtonStateView =
            MainButtonStateView("", ButtonState.ENABLED, Size.DEFAULT, false)
    }
}
