package com.torletor.platform.goals.goaltasks.viewstate

data class FullscreenErrorViewState(
    val title: String,
    val subtitle: String,
)
