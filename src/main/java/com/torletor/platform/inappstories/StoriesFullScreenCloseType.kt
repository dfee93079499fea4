package com.torletor.platform.inappstories

enum class StoriesFullScreenCloseType {
    CLOSE_BUTTON,
    SWIPE,
    TIMEOUT,
    ACTION,
}
