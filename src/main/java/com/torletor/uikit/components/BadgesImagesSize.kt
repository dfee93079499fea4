package com.torletor.uikit.components

enum class BadgesImagesSize {
    DEFAULT,
    LARGE,
}
