package com.torletor.platform.inappstories

// Key identifies one stable overlay inside one screen.
public data class ScreenOverlayKey(
    val screenKey: String,
    val ownerId: String = "stories_automatic_fullscreen",
)
