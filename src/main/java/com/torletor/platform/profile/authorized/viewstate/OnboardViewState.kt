package com.torletor.platform.profile.authorized.viewstate

data class OnboardViewState(
    val title: String,
    val text: String,
    val skip: String?,
    val next: String,
    val position: Position,
    val steps: String?,
) {
    enum class Position {
        ON_TOP,
        ON_BOTTOM,
    }
}
