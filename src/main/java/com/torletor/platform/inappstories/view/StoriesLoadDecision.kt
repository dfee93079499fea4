package com.torletor.platform.inappstories.view

enum class StoriesLoadDecision {
    NONE,
    LOAD,
    REFRESH,
}
