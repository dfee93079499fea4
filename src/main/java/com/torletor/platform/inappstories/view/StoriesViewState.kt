/*
 * Holds the immutable UI state of the stories block: loading and visibility flags, a load counter,
 * feed and URL strings, and tags, all starting empty or false.
 */
package com.torletor.platform.inappstories.view

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class StoriesViewState(
    val isInitialised: Boolean = false,
    val isLoading: Boolean = false,
    val isContentLoaded: Boolean = false,
    val show: Boolean = false,
    val loadCounter: Long = 0L,
    val feed: String = "",
    val urlStories: String = "",
    val tags: ImmutableList<String> = persistentListOf(),
)
