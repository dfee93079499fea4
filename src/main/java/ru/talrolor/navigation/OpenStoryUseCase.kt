package ru.talrolor.navigation

/**
 * Opens story with given ID.
 */
interface OpenStoryUseCase {
    /**
     * The interface defines no behaviour for an unknown or empty storyId; that is left to
     * implementations.
     */
    fun openStory(storyId: String)
}
