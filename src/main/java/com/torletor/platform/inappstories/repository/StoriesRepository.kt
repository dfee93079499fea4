package com.torletor.platform.inappstories.repository

import java.io.Serializable

/**
 * In-App Stories repository.
 */
interface StoriesRepository {

    /**
     * Returns fullscreen stories list for [showedType].
     */
    suspend fun getFullscreenList(showedType: String): Serializable

    /**
     * Requests placeholders.
     */
    suspend fun getPlaceholders()

    /** Marks story [id] as clicked. */
    suspend fun fullscreenMarkClicked(id: Int)

    /** Marks story [id] as closed. */
    suspend fun fullscreenMarkClosed(id: Int)

    /** Marks story [id] as watched. */
    suspend fun fullscreenMarkWatched(id: Int)
}
