package com.torletor.platform.inappstories

enum class StoriesDeeplinkSource {
    IN_APP_STORY_GAME,
    FULLSCREEN,
}
