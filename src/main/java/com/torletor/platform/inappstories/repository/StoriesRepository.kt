package com.torletor.platform.inappstories.repository

import com.torletor.platform.inappstories.model.InAppStoryPayload

/**
 * In-App Stories repository.
 */
interface StoriesRepository {

    /**
     * Returns fullscreen stories list for [showedType].
     */
    suspend fun getFullscreenList(showedType: String): List<InAppStoryPayload>

    /**
     * Requests placeholders.
     */
    suspend fun getPlaceholders(): Map<String, String>

    /** Marks story [id] as clicked. */
    suspend fun fullscreenMarkClicked(id: Int)

    /** Marks story [id] as closed. */
    suspend fun fullscreenMarkClosed(id: Int)

    /** Marks story [id] as watched. */
    suspend fun fullscreenMarkWatched(id: Int)
}
