/*
 * Holds the loading and display state of an in-app stories feed.
 */
package com.torletor.platform.inappstories

data class InAppStoryState(
    val isInitialised: Boolean,
    val isLoading: Boolean,
    val isContentLoaded: Boolean,
    val show: Boolean,
    val loadCounter: Long,
    val feed: String,
    val urlStories: String,
    val tags: List<String>,
) {
    /**
     * Builds the starting state: loading, not initialised, shown, counter at zero and no tags,
     * with an optional feed and story URL.
     */
    constructor(
        feed: String = "",
        urlStories: String = "",
    ) : this(
        isInitialised = false,
        isLoading = true,
        isContentLoaded = false,
        show = true,
        loadCounter = 0,
        feed = feed,
        urlStories = urlStories,
        tags = emptyList(),
    )

}
