/*
 * Carries one flag telling whether the story list is empty.
 */
package com.torletor.platform.inappstories

public data class StoriesOverlayMeta(
    val isStoryListEmpty: Boolean,
)
