package com.torletor.platform.inappstories.reader

enum class StoryCloseType {
    CLOSE_BUTTON,
    SWIPE,
    TIMEOUT,
    ACTION,
}
